/*
 * Reads one path keyframe from JSON through KeyframeParser, scaled by Utils.dpScale and using
 * PointFParser2.INSTANCE for values, then wraps it with its composition in a PathKeyframe.
 */
package app.animation.shape;

import com.airbnb.lottie.value.Keyframe;

import com.airbnb.lottie.LottieComposition;

import com.airbnb.lottie.parser.moshi.JsonReader;

import com.airbnb.lottie.utils.Utils;

import java.io.IOException;

public class JsonCompositionParser {
  public static PathKeyframe parseComposition(
      JsonReader reader, LottieComposition composition) throws IOException {
    // The isPath flag passed to KeyframeParser is true only when the next token opens an object.
    boolean isPath = reader.peek() == JsonReader.Token.BEGIN_OBJECT;
    Keyframe keyframe =
        KeyframeParser.parse(
            reader,
            composition,
            Utils.dpScale(),
            PointFParser2.INSTANCE,
            isPath);
    return new PathKeyframe(composition, keyframe);
  }
}
