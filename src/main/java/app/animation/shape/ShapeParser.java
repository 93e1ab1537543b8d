/*
 * Parses one Lottie shape object from JSON. Keys are read until the object ends, and nm, p, s, r
 * and hd become the name, position, size, rotation and hidden flag. The values are then passed to
 * ShapeData in that order.
 */
package app.animation.shape;

import com.airbnb.lottie.LottieComposition;

import com.airbnb.lottie.parser.moshi.JsonReader;

import android.graphics.PointF;

import java.io.IOException;

/**
 * 形状解析
 */
public class ShapeParser {

    /**
     * The order matters: selectName returns the index in this list, and the switch cases 0 to 4
     * depend on it.
     */
    public static JsonReader.Options NAMES = JsonReader.Options.of(
            "nm",
            "p",
            "s",
            "r",
            "hd"
    );

    public static ShapeData parse(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        AnimatablePathValue<PointF, PointF> position = null;
        PointKeyframeSource size = null;
        AnimatableFloatValue rotation = null;
        boolean hidden = false;

        // The reader must already be inside the object, since beginObject and endObject are not
        // called here.
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    position = KeyframesParser.parsePosition(reader, composition);
                    break;
                case 2:
                    size = JsonValueReader.parsePoint(reader, composition);
                    break;
                case 3:
                    rotation = JsonValueReader.parseFloat(reader, composition);
                    break;
                case 4:
                    hidden = reader.nextBoolean();
                    break;
                // For an unknown key selectName returns -1 without consuming the name, so the name
                // and its value are both skipped to keep the reader aligned.
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }

        // Keys that never appeared leave their values null, and hidden false.
        return new ShapeData(name, position, size, rotation, hidden);
    }
}
