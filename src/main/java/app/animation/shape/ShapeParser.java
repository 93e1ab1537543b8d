package app.animation.shape;

import android.graphics.PointF;

import java.io.IOException;

/**
 * 形状解析
 */
public class ShapeParser {

    public static JsonReader2.JsonOptions NAMES = JsonReader2.JsonOptions.of(
            "nm",
            "p",
            "s",
            "r",
            "hd"
    );

    public static ShapeData parse(JsonReader2 reader, LottieComposition composition) throws IOException {
        String name = null;
        KeyframeSource<PointF, PointF> position = null;
        AnimatablePointValue size = null;
        JsonValue rotation = null;
        boolean hidden = false;

        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    position = PathValueParser.parse(reader, composition);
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
                default:
                    reader.skipValue();
            }
        }

        return new ShapeData(name, position, size, rotation, hidden);
    }
}
