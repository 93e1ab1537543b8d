/*
 * Checks that ContentFactory picks the right shape class for layer types 0 to 4, and that every
 * shape measures the same row of five items.
 */
package app.animation.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IndicatorContentTest {

    @Test
    public void factoryGivesTheShapeOfEachTypeAndMeasuresTheRow() {
        // Types 0, 1 and 3 give circles, type 2 a rectangle and type 4 a rounded rectangle.
        Class<?>[] expected = {CircleContent.class, CircleContent.class, RectangleContent.class,
                CircleContent.class, RoundRectContent.class};
        for (int type = 0; type < expected.length; type++) {
            // The count of 5 and all sizes are the same for every type, so only the shape class
            // should change.
            IndicatorContent content = ContentFactory.create(new LayerModel(type, 5, 4f, 8f, 16f, 8f));
            assertSame("type " + type, expected[type], content.getClass());
            BaseShapeContent.Size size = content.measure(0, 0);
            // four gaps of 4, one selected item of 16 and four normal items of 8
            assertEquals(64, size.getWidth());
            assertEquals(8, size.getHeight());
        }
    }
}
