/*
 * Builds a single Lottie keyframe. Static values become a one-value keyframe. Animated ones are
 * read from an object with start frame, start and end values, easing control points, a hold flag
 * and path tangents, and these are turned into an interpolator. The end frame is left unset here
 * and is filled later by KeyframeUtils.linkEndFrames.
 */
package app.animation.shape;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.PathParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;

/** Reads one keyframe: a bare value, or an object with time, values, easing and path tangents. */
public class KeyframeParser {
    /**
     * Limit on easing control-point y values. Larger overshoots are clamped to ±100.
     */
    public static final float MAX_CP_VALUE = 100;
    public static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    /**
     * Key order fixes the switch indexes: 0 t (start frame), 1 s, 2 e, 3 o, 4 i, 5 h, 6 to, 7 ti.
     */
    public static JsonReader.Options NAMES = JsonReader.Options.of("t", "s", "e", "o", "i", "h", "to", "ti");

    public static <T> Keyframe<T> parse(JsonReader reader, LottieComposition composition, float scale,
                                        ValueParser<T> valueParser, boolean animated) throws IOException {
        if (!animated) {
            return new Keyframe<>(valueParser.parse(reader, scale));
        }
        PointF cp1 = null;
        PointF cp2 = null;
        float startFrame = 0;
        T startValue = null;
        T endValue = null;
        boolean hold = false;
        PointF pathCp1 = null;
        PointF pathCp2 = null;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    startFrame = (float) reader.nextDouble();
                    break;
                case 1:
                    startValue = valueParser.parse(reader, scale);
                    break;
                case 2:
                    endValue = valueParser.parse(reader, scale);
                    break;
                case 3:
                    // Easing points are read with scale 1 because they are unitless curve
                    // coordinates, not sizes.
                    cp1 = PathParser.INSTANCE.parse(reader, 1f);
                    break;
                case 4:
                    cp2 = PathParser.INSTANCE.parse(reader, 1f);
                    break;
                case 5:
                    // Only the value 1 turns hold on.
                    hold = reader.nextInt() == 1;
                    break;
                case 6:
                    // Path tangents are positions, so they take the same dp scale as the values.
                    pathCp1 = PathParser.INSTANCE.parse(reader, scale);
                    break;
                case 7:
                    pathCp2 = PathParser.INSTANCE.parse(reader, scale);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();

        Interpolator interpolator;
        // A hold keyframe keeps its start value until the next keyframe. It gets end = start and a
        // linear interpolator, so it never moves.
        if (hold) {
            endValue = startValue;
            interpolator = LINEAR_INTERPOLATOR;
        } else if (cp1 != null && cp2 != null) {
            // Control-point x values are clamped to 0..1, the range a path interpolator accepts. y
            // values are clamped to ±100, so an "o" of (1.5, 200) becomes (1, 100).
            interpolator = PathInterpolatorCompat.create(
                    MiscUtils.clamp(cp1.x, 0f, 1f), MiscUtils.clamp(cp1.y, -MAX_CP_VALUE, MAX_CP_VALUE),
                    MiscUtils.clamp(cp2.x, 0f, 1f), MiscUtils.clamp(cp2.y, -MAX_CP_VALUE, MAX_CP_VALUE));
        } else {
            // Linear easing is used when either easing point is missing.
            interpolator = LINEAR_INTERPOLATOR;
        }

        // endFrame is null here; linkEndFrames later sets it from the next keyframe.
        Keyframe<T> keyframe = new Keyframe<>(composition, startValue, endValue, interpolator, startFrame, null);
        keyframe.pathCp1 = pathCp1;
        keyframe.pathCp2 = pathCp2;
        return keyframe;
    }
}
