package app.animation.shape;

import android.graphics.PointF;

import java.io.IOException;

public class StarParser {

    public static final JsonReader2.JsonOptions propertyNames = JsonReader2.JsonOptions.of(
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
            JsonReader2 reader, AnimationComposition composition) throws IOException {
        String name = null;
        PolystarShape.PolystarType type = null;
        AnimatableValue points = null;
        AnimatablePathValue<PointF, PointF> position = null;
        AnimatableValue rotation = null;
        AnimatableValue innerRadius = null;
        AnimatableValue outerRadius = null;
        AnimatableValue innerRoundedness = null;
        AnimatableValue outerRoundedness = null;
        boolean hidden = false;

        while (reader.hasNext()) {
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
                    position = PathValueParser.parseSplitPath(reader, composition);
                    break;
                case 4:
                    rotation = JsonValueReader.parseFloat(reader, composition, false);
                    break;
                case 5:
                    outerRadius = JsonValueReader.parseScaledFloat(reader, composition);
                    break;
                case 6:
                    outerRoundedness =
                            JsonValueReader.parseFloat(reader, composition, false);
                    break;
                case 7:
                    innerRadius = JsonValueReader.parseScaledFloat(reader, composition);
                    break;
                case 8:
                    innerRoundedness =
                            JsonValueReader.parseFloat(reader, composition, false);
                    break;
                case 9:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }

        return new PolystarShape(name, type, points, position, rotation, innerRadius, outerRadius,
                innerRoundedness, outerRoundedness, hidden);
    }
}
