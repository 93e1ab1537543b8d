/*
 * Reads one polystar shape object from a Lottie JSON stream, key by key, into locals and builds a
 * PolystarShape from them. The reader must already be inside the object, because parse neither
 * opens nor closes it. Keys missing from the JSON leave their value null, or false for hidden.
 */
package app.animation.shape;

import com.airbnb.lottie.LottieComposition;

import com.airbnb.lottie.parser.moshi.JsonReader;

import android.graphics.PointF;

import java.io.IOException;

public class StarParser {

    /**
     * selectName returns a key's position in this list, so each case number below is tied to this
     * order. Reordering or inserting a name would send values to the wrong field; for example,
     * "ir" sits at index 7, which fills innerRadius.
     */
    public static final JsonReader.Options propertyNames = JsonReader.Options.of(
            "nm",
            "sy",
            "pt",
            "p",
            "r",
            "or",
            "os",
            "ir",
            "is",
            "hd"
    );

    public static PolystarShape parse(
            JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        PolystarShape.PolystarType type = null;
        AnimatablePathValue points = null;
        AnimatablePathValue<PointF, PointF> position = null;
        AnimatablePathValue rotation = null;
        AnimatablePathValue innerRadius = null;
        AnimatablePathValue outerRadius = null;
        AnimatablePathValue innerRoundedness = null;
        AnimatablePathValue outerRoundedness = null;
        boolean hidden = false;

        while (reader.hasNext()) {
            // If a key appears twice, the later value wins, because each case simply overwrites
            // its local.
            switch (reader.selectName(propertyNames)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    type = PolystarShape.PolystarType.fromValue(reader.nextInt());
                    break;
                case 2:
                    points = JsonValueReader.parseFloat(reader, composition, false);
                    break;
                case 3:
                    position = KeyframesParser.parsePosition(reader, composition);
                    break;
                case 4:
                    rotation = JsonValueReader.parseFloat(reader, composition, false);
                    break;
                case 5:
                    // The radii go through the two-argument parseFloat, while points, rotation and
                    // both roundedness values pass false as a third argument.
                    outerRadius = JsonValueReader.parseFloat(reader, composition);
                    break;
                case 6:
                    outerRoundedness =
                            JsonValueReader.parseFloat(reader, composition, false);
                    break;
                case 7:
                    innerRadius = JsonValueReader.parseFloat(reader, composition);
                    break;
                case 8:
                    innerRoundedness =
                            JsonValueReader.parseFloat(reader, composition, false);
                    break;
                case 9:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    // An unknown key makes selectName return -1, so both the name and its whole
                    // value are skipped to leave the reader at the next key.
                    reader.skipName();
                    reader.skipValue();
            }
        }

        return new PolystarShape(name, type, points, position, rotation, innerRadius, outerRadius,
                innerRoundedness, outerRoundedness, hidden);
    }
}
