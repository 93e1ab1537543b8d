package app.animation.shape;

import java.io.IOException;

public class JsonCompositionParser {
  public static PathKeyframe parseComposition(
      JsonReader2 reader, LottieComposition composition) throws IOException {
    boolean isPath = reader.peek() == JsonReader2.JsonToken.BEGIN_OBJECT;
    Keyframe keyframe =
        KeyframeParser.parse(
            reader,
            composition,
            ShapeDataParser.getInstance(),
            PathParser.INSTANCE,
            isPath);
    return new PathKeyframe(composition, keyframe);
  }
}
