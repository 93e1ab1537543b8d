package app.animation.shape;

import java.io.IOException;

public class ResponseReader {

    public static JsonReader2.JsonOptions FIELD_NAMES = JsonReader2.JsonOptions.of("s", "e", "o", "nm", "m", "hd");

    public static MergeMode readResponse(JsonReader2 reader, AnimationComposition composition) throws IOException {
        String mn = null;
        MergeMode.Type m = null;
        JsonValue start = null;
        JsonValue end = null;
        JsonValue offset = null;
        boolean hd = false;

        while (reader.hasNext()) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    start = JsonValueReader.parse(reader, composition, false);
                    break;
                case 1:
                    end = JsonValueReader.parse(reader, composition, false);
                    break;
                case 2:
                    offset = JsonValueReader.parse(reader, composition, false);
                    break;
                case 3:
                    mn = reader.nextString();
                    break;
                case 4:
                    m = MergeMode.Type.forId(reader.nextInt());
                    break;
                case 5:
                    hd = reader.nextBoolean();
                    break;
                default:
                    reader.skipValue();
            }
        }

        return new MergeMode(mn, m, start, end, offset, hd);
    }
}
