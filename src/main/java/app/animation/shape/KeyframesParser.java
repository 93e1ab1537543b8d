/*
 * Reads animated point values from a Lottie JSON stream. parsePosition walks a position object and
 * takes either a combined "k" value, which it reads through parse, or separate "x" and "y" float
 * values. parse turns "k" into point keyframes: an array becomes animated keyframes whose end
 * frames are then linked, and anything else becomes one static point. An expression string given
 * for x or y is skipped and turned into one composition warning.
 */
package app.animation.shape;

import com.airbnb.lottie.value.Keyframe;

import com.airbnb.lottie.LottieComposition;

import com.airbnb.lottie.parser.moshi.JsonReader;

import android.graphics.PointF;

import com.airbnb.lottie.parser.PathParser;
import com.airbnb.lottie.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 关键帧数据的解析对象
 */
public class KeyframesParser {
    /**
     * 需要解析的JSON字段名
     */
    public static JsonReader.Options NAMES = JsonReader.Options.of("k", "x", "y");

    /**
     * 从关键帧数据的解析中获取到PointF类型的动画数据对象
     *
     * @param reader JSON数据读取对象
     * @param composition 动画实例数据
     * @return 关键帧数据对象
     * @throws IOException 在遇到数据错误时抛出此异常
     */
    static public PointKeyframeSource parse(JsonReader reader, LottieComposition composition) throws IOException {
        // The reader must already be positioned at the "k" value.
        List<Keyframe<PointF>> keyframes = new ArrayList<>();

        // An array means animated keyframes. Any other token is read as a single point, scaled by
        // Utils.dpScale(), and wrapped in one keyframe.
        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
            while (reader.hasNext()) {
                keyframes.add(JsonCompositionParser.parseComposition(
                        reader, composition));
            }
            reader.endArray();
            // Runs only after the whole array has been read, so it works on the complete list.
            KeyframeUtils.linkEndFrames(keyframes);
        } else {
            keyframes.add(new Keyframe<>(PathParser.INSTANCE.parse(
                    reader, Utils.dpScale())));
        }
        return new PointKeyframeSource(keyframes);
    }

    /**
     * 从关键帧数据的解析中获取到PointF类型数据的动画数据对象
     *
     * @param reader JSON数据读取对象
     * @param composition 动画实例数据
     * @return 关键帧PointF数据对象
     * @throws IOException 在遇到数据错误时抛出此异常
     */
    static public AnimatablePathValue<PointF, PointF> parsePosition(JsonReader reader, LottieComposition composition) throws IOException {
        AnimatablePathValue<PointF, PointF> keyframeSource = null;

        boolean hasExpressions = false;
        AnimatableFloatValue xValue = null;
        AnimatableFloatValue yValue = null;

        reader.beginObject();
        // Each branch consumes a value, so the loop always advances; an unknown name is skipped
        // together with its value.
        while (reader.peek() != JsonReader.Token.END_OBJECT) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    keyframeSource = parse(
                            reader, composition);
                    break;
                case 1:
                    // A string here is an expression. It is skipped and flagged, and xValue stays
                    // null.
                    if (reader.peek() == JsonReader.Token.STRING) {
                        reader.skipValue();
                        hasExpressions = true;
                    } else {
                        xValue = JsonValueReader.parseFloat(
                                reader, composition);
                    }
                    break;
                case 2:
                    if (reader.peek() == JsonReader.Token.STRING) {
                        reader.skipValue();
                        hasExpressions = true;
                    } else {
                        yValue = JsonValueReader.parseFloat(
                                reader, composition);
                    }
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        if (hasExpressions) {
            composition.addWarning("Lottie doesn't support expressions.");
        }

        // "k" takes priority, and any x or y values read alongside it are ignored. Without "k",
        // the split value gets xValue and yValue, either of which may be null if absent or given
        // as an expression.
        if (keyframeSource != null) {
            return keyframeSource;
        }

        return new SplitDimensionPathValue(xValue, yValue);
    }
}
