/*
 * Reads one Lottie animatable property into a list of keyframes and wraps it in the matching value
 * type. Every typed entry point goes through parse with a scale and a value parser. Floats (by
 * default) and points are multiplied by the display's dp scale, while integers, colors and
 * gradients are not. After parsing, linkEndFrames gives each keyframe its end frame and fills
 * missing end values.
 */
package app.animation.shape;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.parser.FloatParser;
import com.airbnb.lottie.parser.GradientColorParser;
import com.airbnb.lottie.parser.IntegerParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Reads the animatable values of a shape: {"k": value} or {"k": [keyframe, ...]}. */
public class JsonValueReader {
    /**
     * The only key read inside a property object; every other key is skipped.
     */
    public static JsonReader.Options NAMES = JsonReader.Options.of("k");

    public static AnimatableFloatValue parseFloat(JsonReader reader, LottieComposition composition) throws IOException {
        return parseFloat(reader, composition, true);
    }

    /**
     * Pass isDp as false for values that are not sizes, such as percentages or angles, so they
     * stay unscaled.
     */
    public static AnimatableFloatValue parseFloat(JsonReader reader, LottieComposition composition, boolean isDp)
            throws IOException {
        return new AnimatableFloatValue(
                parse(reader, composition, isDp ? Utils.dpScale() : 1f, FloatParser.INSTANCE::parse));
    }

    public static IntegerKeyframeSource parseInteger(JsonReader reader, LottieComposition composition) throws IOException {
        return new IntegerKeyframeSource(parse(reader, composition, 1f, IntegerParser.INSTANCE::parse));
    }

    public static PointKeyframeSource parsePoint(JsonReader reader, LottieComposition composition) throws IOException {
        return new PointKeyframeSource(parse(reader, composition, Utils.dpScale(), PointFParser2.INSTANCE));
    }

    public static ColorValue parseColor(JsonReader reader, LottieComposition composition) throws IOException {
        return new ColorValue(parse(reader, composition, 1f, ColorParser.INSTANCE));
    }

    public static AnimatableGradientColor parseGradientColor(JsonReader reader, LottieComposition composition,
                                                             int points) throws IOException {
        // The gradient parser needs to know how many color stops the property declares.
        GradientColorParser parser = new GradientColorParser(points);
        return new AnimatableGradientColor(parse(reader, composition, 1f, parser::parse));
    }

    public static <T> List<Keyframe<T>> parse(JsonReader reader, LottieComposition composition, float scale,
                                              ValueParser<T> valueParser) throws IOException {
        List<Keyframe<T>> keyframes = new ArrayList<>();
        // A string in place of the object is an expression. It is skipped, recorded as a
        // composition warning, and an empty list is returned.
        if (reader.peek() == JsonReader.Token.STRING) {
            reader.skipValue();
            composition.addWarning("Lottie doesn't support expressions.");
            return keyframes;
        }
        reader.beginObject();
        while (reader.hasNext()) {
            if (reader.selectName(NAMES) != 0) {
                reader.skipName();
                reader.skipValue();
            } else if (reader.peek() != JsonReader.Token.BEGIN_ARRAY) {
                keyframes.add(KeyframeParser.parse(reader, composition, scale, valueParser, false));
            } else {
                reader.beginArray();
                // The first element tells the two array forms apart. A number means one static
                // value, and anything else means a list of keyframe objects.
                boolean animated = reader.peek() != JsonReader.Token.NUMBER;
                if (!animated) {
                    // a bare array such as [x, y] is one static value
                    keyframes.add(KeyframeParser.parse(reader, composition, scale, valueParser, false));
                }
                while (animated && reader.hasNext()) {
                    keyframes.add(KeyframeParser.parse(reader, composition, scale, valueParser, true));
                }
                reader.endArray();
            }
        }
        reader.endObject();
        // Runs on every result, including a single static keyframe, which it leaves in place.
        KeyframeUtils.linkEndFrames(keyframes);
        return keyframes;
    }
}
