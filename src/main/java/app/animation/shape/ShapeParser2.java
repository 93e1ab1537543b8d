/*
 * Reads one shape object from a Lottie JSON reader into a ShapeModel, taking name, position, size,
 * hidden flag and direction and skipping any other key. The count argument only seeds the
 * direction before the object's own value is read.
 */
package app.animation.shape;

import com.airbnb.lottie.LottieComposition;

import com.airbnb.lottie.parser.moshi.JsonReader;

import android.graphics.PointF;

import java.io.IOException;

public class ShapeParser2 {

    /**
     * Option indexes 0 to 4 match the switch cases below, so the key order must stay in step with
     * them.
     */
    public static JsonReader.Options PROPERTY_KEYS = JsonReader.Options.of(
            "nm", "p", "s", "hd", "d");

    public static ShapeModel parseGroup(JsonReader s, LottieComposition composition, int count) throws IOException {
        String name = null;
        AnimatablePathValue<PointF, PointF> position = null;
        PointKeyframeSource size = null;
        boolean hidden = false;
        // count 3 starts reversed; a "d" key then overrides it, with 3 giving true and any other
        // number false.
        boolean reverse = count == 3;

        // The loop walks names only; it never opens or closes the object, so the caller must do
        // both.
        while (s.hasNext()) {
            switch (s.selectName(PROPERTY_KEYS)) {
                case 0:
                    name = s.nextString();
                    break;
                case 1:
                    position = KeyframesParser.parsePosition(s, composition);
                    break;
                case 2:
                    size = JsonValueReader.parsePoint(s, composition);
                    break;
                case 3:
                    hidden = s.nextBoolean();
                    break;
                case 4:
                    reverse = s.nextInt() == 3;
                    break;
                default:
                    s.skipName();
                    s.skipValue();
            }
        }

        // Keys that are absent leave name, position or size null.
        return new ShapeModel(name, position, size, reverse, hidden);
    }
}
