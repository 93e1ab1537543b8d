package app.animation.shape;

import com.airbnb.lottie.LottieComposition;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Builds a MergeMode from the fields of one JSON object, reading animatable floats for s, e and o
 * through JsonValueReader. The reader must already be inside the object; this method neither opens
 * nor closes it.
 */
public class ResponseReader {

    /**
     * Order matters: selectName returns the index in this list, which the switch cases 0 to 5 rely
     * on.
     */
    public static JsonReader.Options FIELD_NAMES = JsonReader.Options.of("s", "e", "o", "nm", "m", "hd");

    public static MergeMode readResponse(JsonReader reader, LottieComposition composition) throws IOException {
        String mn = null;
        MergeMode.Type m = null;
        AnimatableFloatValue start = null;
        AnimatableFloatValue end = null;
        AnimatableFloatValue offset = null;
        boolean hd = false;

        while (reader.hasNext()) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    start = JsonValueReader.parseFloat(reader, composition, false);
                    break;
                case 1:
                    end = JsonValueReader.parseFloat(reader, composition, false);
                    break;
                case 2:
                    offset = JsonValueReader.parseFloat(reader, composition, false);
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
                // Unrecognised names are skipped together with their values so the loop can
                // continue.
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }

        // Absent fields stay null, and hd stays false.
        return new MergeMode(mn, m, start, end, offset, hd);
    }
}
