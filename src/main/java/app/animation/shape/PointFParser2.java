package app.animation.shape;

import android.graphics.PointF;

import java.io.IOException;

public class PointFParser2 implements ValueParser<PointF> {
  public static final PointFParser2 INSTANCE = new PointFParser2();

  @Override public PointF parse(JsonReader2 reader, float scale) throws IOException {
    JsonReader2.JsonToken token = reader.peek();
    if (token == JsonReader2.JsonToken.BEGIN_ARRAY) {
      return PointFParser.parsePoint(reader, scale);
    } else if (token == JsonReader2.JsonToken.BEGIN_OBJECT) {
      return PointFParser.parsePoint(reader, scale);
    } else if (token == JsonReader2.JsonToken.NUMBER) {
      PointF point = new PointF(((float) reader.nextDouble()) * scale, ((float) reader.nextDouble()) * scale);
      while (reader.hasNext()) {
        reader.skipValue();
      }
      return point;
    } else {
      throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
    }
  }
}
