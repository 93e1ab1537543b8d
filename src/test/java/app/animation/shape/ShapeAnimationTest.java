package app.animation.shape;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.parser.moshi.JsonReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeAnimationTest {

    @Test
    public void keyframeAnimationInterpolatesBetweenTwoKeyframes() throws Exception {
        LottieComposition composition = new LottieComposition();
        composition.init(new Rect(0, 0, 10, 10), 0f, 20f, 30f, new ArrayList<>(), new LongSparseArray<>(),
                new HashMap<>(), new HashMap<>(), new SparseArrayCompat<>(), new HashMap<>(), new ArrayList<>());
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
        assertEquals(-bounds.right, bounds.left, 0.01f);
    }
}
