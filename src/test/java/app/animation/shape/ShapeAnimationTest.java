/*
 * Checks Lottie-style shape pieces by measuring or drawing their paths with Robolectric's native
 * graphics. Shapes are parsed from small JSON snippets and turned into contents. For merge paths
 * and repeaters a TransformedGroup wires them together, letting later contents act on the paths
 * before them. Assertions compare path bounds or pixels with values worked out from the geometry.
 */
package app.animation.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.MergePaths;
import com.airbnb.lottie.parser.moshi.JsonReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeAnimationTest {

    static LottieComposition composition() {
        LottieComposition composition = new LottieComposition();
        // A 10 by 10 composition running from frame 0 to frame 20 at 30 fps, with no layers,
        // assets or fonts.
        composition.init(new Rect(0, 0, 10, 10), 0f, 20f, 30f, new ArrayList<>(), new LongSparseArray<>(),
                new HashMap<>(), new HashMap<>(), new SparseArrayCompat<>(), new HashMap<>(), new ArrayList<>());
        return composition;
    }

    /** An axis-aligned square centred on (x, y), its corners at the given radius. */
    static PolystarShape square(float x, float y, float radius) throws Exception {
        // A polygon ('sy' 2) with four points, rotated 45 degrees so its edges lie along the axes;
        // its half-width is the radius times cos 45.
        return StarParser.parse(ShapeParsersTest.reader("{'sy':2,'pt':{'a':0,'k':4},'p':{'a':0,'k':[" + x + "," + y
                + "]},'r':{'a':0,'k':45},'or':{'a':0,'k':" + radius + "},'os':{'a':0,'k':0}}"), new LottieComposition());
    }

    static RectF boundsOf(PathContent content) {
        RectF bounds = new RectF();
        content.getPath().computeBounds(bounds, true);
        return bounds;
    }

    @Test
    public void keyframeAnimationInterpolatesBetweenTwoKeyframes() throws Exception {
        LottieComposition composition = composition();
        // Opacity keyframes of 20 at frame 0 and 60 at frames 10 and 20. Progress 0.25 of 20
        // frames is frame 5, halfway from 20 to 60, giving 40; progress 0.75 is frame 15, held at
        // 60.
        JsonReader reader = ShapeParsersTest.reader(
                "{'o':{'a':1,'k':[{'t':0,'s':[20]},{'t':10,'s':[60]},{'t':20,'s':[60]}]}}");
        reader.nextName();
        BaseKeyframeAnimation<Integer, Integer> animation =
                JsonValueReader.parseInteger(reader, composition).createAnimation();
        animation.setProgress(0.25f);
        assertEquals(40, (int) animation.getValue());
        animation.setProgress(0.75f);
        assertEquals(60, (int) animation.getValue());
    }

    @Test
    public void polystarPathPassesThroughTheStarsPoints() throws Exception {
        // A star ('sy' 1) with five points, outer radius 10 and inner radius 5, centred at the
        // origin with no rotation.
        PolystarShape star = StarParser.parse(ShapeParsersTest.reader("{'sy':1,'pt':{'a':0,'k':5},"
                + "'p':{'a':0,'k':[0,0]},'r':{'a':0,'k':0},'or':{'a':0,'k':10},'os':{'a':0,'k':0},"
                + "'ir':{'a':0,'k':5},'is':{'a':0,'k':0}}"), new LottieComposition());
        PolystarContent content = new PolystarContent(new LottieDrawable(), new ContentGroup(), star);

        RectF bounds = new RectF();
        content.getPath().computeBounds(bounds, true);
        // outer points at -90, -18, 54, 126 and 198 degrees on a radius of 10
        assertEquals(-10f, bounds.top, 0.01f);
        assertEquals(10f * (float) Math.cos(Math.toRadians(18)), bounds.right, 0.01f);
        assertEquals(10f * (float) Math.sin(Math.toRadians(54)), bounds.bottom, 0.01f);
        // The path is symmetric about the y axis because its first point is straight up.
        assertEquals(-bounds.right, bounds.left, 0.01f);
    }

    @Test
    public void mergePathsIntersectKeepsOnlyTheOverlapOfThePathsBeforeIt() throws Exception {
        LottieDrawable drawable = new LottieDrawable();
        ContentGroup layer = new ContentGroup();
        // Intersect mode keeps only the area shared by the paths listed before the merge.
        MergePathsContent merge = new MergePathsContent(new MergePaths("mm", MergePaths.MergePathsMode.INTERSECT, false));
        List<Content> contents = new ArrayList<>(Arrays.asList(square(0, 0, 10).createContent(drawable, layer),
                square(10, 0, 10).createContent(drawable, layer), merge));
        // Built only for its side effects: the group hands the earlier paths to the merge and
        // removes them from contents, which is why the list shrinks to one.
        new TransformedGroup(drawable, layer, "group", false, contents, null);

        assertEquals(1, contents.size());
        RectF bounds = boundsOf(merge);
        // Each square's half-width is 10 times cos 45, about 7.07, so the squares span -7.07 to
        // 7.07 and 2.93 to 17.07 and overlap from 2.93 to 7.07.
        float half = 10f * (float) Math.cos(Math.toRadians(45));
        assertEquals(10f - half, bounds.left, 0.01f);
        assertEquals(half, bounds.right, 0.01f);
        assertEquals(-half, bounds.top, 0.01f);
    }

    @Test
    public void repeaterCopiesThePathsBeforeItAlongItsTransform() throws Exception {
        // A repeater making 3 copies, each shifted 20 on x, at full opacity at both start and end.
        ShapeGroup repeater = ShapeGroupParser.parse(ShapeParsersTest.reader("{'ty':'rp','nm':'rep','c':{'a':0,'k':3},"
                + "'o':{'a':0,'k':0},'tr':{'p':{'a':0,'k':[20,0]},'so':{'a':0,'k':100},'eo':{'a':0,'k':100}}}"),
                new LottieComposition());
        LottieDrawable drawable = new LottieDrawable();
        ContentGroup layer = new ContentGroup();
        List<Content> contents = new ArrayList<>(Arrays.asList(square(0, 0, 10).createContent(drawable, layer),
                repeater.createContent(drawable, layer)));
        new TransformedGroup(drawable, layer, "group", false, contents, null);

        // The repeater acts on the square's own content, so its path now holds copies at x offsets
        // 0, 20 and 40, spanning -7.07 to 47.07.
        RectF bounds = boundsOf((PathContent) contents.get(0));
        float half = 10f * (float) Math.cos(Math.toRadians(45));
        assertEquals(-half, bounds.left, 0.01f);
        assertEquals(40f + half, bounds.right, 0.01f);
    }

    @Test
    public void layerDrawsAGradientStroke() throws Exception {
        LottieComposition composition = composition();
        LottieDrawable drawable = new LottieDrawable();
        drawable.setComposition(composition);
        // A linear gradient stroke ('t' 1) from (0,0) to (100,0), 6 wide, whose two stops at
        // positions 0 and 1 are both (0, 1, 0), pure green.
        GradientFill stroke = GradientFillParser.parse(ShapeParsersTest.reader("{'ty':'gs','t':1,"
                + "'g':{'p':2,'k':{'a':0,'k':[0,0,1,0,1,0,1,0]}},'o':{'a':0,'k':100},'s':{'a':0,'k':[0,0]},"
                + "'e':{'a':0,'k':[100,0]},'w':{'a':0,'k':6},'lc':1,'lj':1,'ml':4}"), composition);
        // The square is centred at (50, 50) with corner radius 40, so its edges lie at 50 ± 28.3,
        // and the stroke follows them.
        LottieContainerLayer layer = new LottieContainerLayer(drawable,
                new Layer(Arrays.<ShapeContent>asList(square(50, 50, 40), stroke)));

        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        layer.drawLayer(new Canvas(bitmap), new Matrix(), 255);
        // The centre stays transparent because the layer only strokes and has no fill.
        assertEquals(0, bitmap.getPixel(50, 50));
        // the top edge of the square lies at y = 50 - 40 * cos 45 = 21.7, under a stroke 6 wide
        assertEquals(Color.GREEN, bitmap.getPixel(50, 22));
        // (5, 5) lies outside both the square and its stroke, so nothing is drawn there.
        assertEquals(0, bitmap.getPixel(5, 5));
    }
}
