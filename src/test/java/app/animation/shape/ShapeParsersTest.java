/*
 * Feeds hand-written Lottie shape JSON into the star, rectangle, stroke and gradient parsers, then
 * checks the models they build by reading each static value back through
 * createAnimation().getValue(). Every parse starts from reader(), which hands over a JsonReader
 * already inside the object. All parses in a test share one LottieComposition, and the stroke
 * parse marks it as having a dash pattern. A second test checks that unknown keys are skipped
 * whole, whatever their value, without consuming the keys that follow.
 */
package app.animation.shape;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.parser.moshi.JsonReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShapeParsersTest {
    /**
     * JUnit makes a new instance for each test method, so the dash-pattern flag set in one test
     * never carries into another.
     */
    private final LottieComposition composition = new LottieComposition();

    static JsonReader reader(String json) throws Exception {
        // Single quotes are swapped for double quotes so the JSON can be written in Java literals
        // without escaping. beginObject() leaves the reader at the first name, which is where
        // every parser here expects to start.
        JsonReader reader = JsonReader.of(new Buffer().writeUtf8(json.replace('\'', '"')));
        reader.beginObject();
        return reader;
    }

    static float floatOf(AnimatablePathValue<?, ?> value) {
        // Works only for static ('a':0) values whose animation yields a Float; any other value
        // type fails the cast with ClassCastException.
        return (Float) value.createAnimation().getValue();
    }

    @Test
    public void shapesParseIntoTheirModels() throws Exception {
        // 'sy':1 selects the star type, and points and inner radius both come out as 5 from their
        // 'k' values.
        PolystarShape star = StarParser.parse(reader("{'ty':'sr','nm':'star','sy':1,'pt':{'a':0,'k':5},"
                + "'p':{'a':0,'k':[3,4]},'r':{'a':0,'k':0},'or':{'a':0,'k':10},'os':{'a':0,'k':0},"
                + "'ir':{'a':0,'k':5},'is':{'a':0,'k':0}}"), composition);
        assertEquals("star", star.getName());
        assertEquals(PolystarShape.PolystarType.STAR, star.getType());
        assertEquals(5f, floatOf(star.getPoints()), 0f);
        assertEquals(5f, floatOf(star.getInnerRadius()), 0f);
        assertEquals(new PointF(3, 4), star.getPosition().createAnimation().getValue());

        ShapeData rect = ShapeParser.parse(reader("{'ty':'rc','nm':'box','p':{'a':0,'k':[50,40]},"
                + "'s':{'a':0,'k':[100,80]},'r':{'a':0,'k':8}}"), composition);
        assertEquals("box", rect.name);
        assertEquals(new PointF(100, 80), rect.size.createAnimation().getValue());
        assertEquals(8f, floatOf(rect.cornerRadius), 0f);

        // Traced through the asserts: the color [1,0,0,1] is RGBA in 0..1, so it becomes
        // Color.RED. 'lc':2 maps to ROUND and 'lj':3 to BEVEL. Of the three dash entries, 'd' and
        // 'g' go into lineDashPattern (size 2), while 'o' becomes the offset 2.
        ShapeStroke stroke = ShapeDataParser.parseShapeData(reader("{'ty':'st','nm':'line',"
                + "'c':{'a':0,'k':[1,0,0,1]},'o':{'a':0,'k':50},'w':{'a':0,'k':4},'lc':2,'lj':3,'ml':4,"
                + "'d':[{'n':'d','v':{'a':0,'k':6}},{'n':'g','v':{'a':0,'k':1}},{'n':'o','v':{'a':0,'k':2}}]}"), composition);
        assertEquals(Color.RED, (int) stroke.color.createAnimation().getValue());
        assertEquals(50, (int) stroke.opacity.createAnimation().getValue());
        assertEquals(4f, floatOf(stroke.width), 0f);
        assertEquals(ShapeStroke.LineCap.ROUND, stroke.capType);
        assertEquals(ShapeStroke.LineJoin.BEVEL, stroke.joinType);
        assertEquals(2, stroke.lineDashPattern.size());
        assertEquals(2f, floatOf(stroke.offset), 0f);
        assertTrue(composition.hasDashPattern());

        // With 'p':2 the gradient array holds two stops of four numbers each, position then RGB:
        // [0,1,0,0] is red at 0 and [1,0,0,1] is blue at 1. 't':2 gives RADIAL, 'lc':1 BUTT and
        // 'lj':2 ROUND, and the lone 'o' dash entry sets dashOffset to 7.
        GradientFill gradient = GradientFillParser.parse(reader("{'ty':'gs','nm':'glow','t':2,"
                + "'g':{'p':2,'k':{'a':0,'k':[0,1,0,0,1,0,0,1]}},'o':{'a':0,'k':100},"
                + "'s':{'a':0,'k':[0,0]},'e':{'a':0,'k':[10,0]},'w':{'a':0,'k':3},'lc':1,'lj':2,'ml':2,"
                + "'d':[{'n':'o','v':{'a':0,'k':7}}]}"), composition);
        assertEquals(GradientType.RADIAL, gradient.gradientType);
        assertEquals(ShapeStroke.LineCap.BUTT, gradient.capType);
        assertEquals(ShapeStroke.LineJoin.ROUND, gradient.joinType);
        assertEquals(3f, floatOf(gradient.width), 0f);
        assertEquals(2f, gradient.miterLimit, 0f);
        assertEquals(7f, floatOf(gradient.dashOffset), 0f);
        GradientColor colors = gradient.gradientColor.createAnimation().getValue();
        assertArrayEquals(new float[] {0f, 1f}, colors.getPositions(), 0f);
        assertArrayEquals(new int[] {Color.RED, Color.BLUE}, colors.getColors());
        assertEquals(new PointF(10, 0), gradient.endPoint.createAnimation().getValue());
    }

    @Test
    public void unknownKeyIsSkippedWithoutLosingTheNextOne() throws Exception {
        // 'extra' holds a nested object that has to be skipped whole. 'note' has the string value
        // 's', which must not be read as the size key. 'nm' comes after both and still has to
        // arrive.
        ShapeData rect = ShapeParser.parse(reader("{'extra':{'k':[1,2]},'s':{'a':0,'k':[7,9]},"
                + "'note':'s','nm':'after'}"), composition);
        assertEquals(new PointF(7, 9), rect.size.createAnimation().getValue());
        assertEquals("after", rect.name);
    }
}
