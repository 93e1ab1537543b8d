/*
 * Reads one stroke object from a Lottie JSON stream key by key and builds a ShapeStroke from it.
 * Recognized keys fill local values; any key not in SHAPE_KEYS is skipped along with its value.
 */
package app.animation.shape;

import com.airbnb.lottie.LottieComposition;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;

public class ShapeDataParser {

  /**
   * The switch cases below match the key positions in this list, so reordering it changes which
   * field each key fills.
   */
  public static JsonReader.Options SHAPE_KEYS = JsonReader.Options.of("nm", "c", "w", "o", "lc", "lj", "ml", "hd", "d");
  public static final JsonReader.Options POINT_KEYS = JsonReader.Options.of("n", "v");

  public static ShapeStroke parseShapeData(JsonReader jsonReader, LottieComposition lottieComposition) throws IOException {
    // Missing keys keep these defaults: not hidden, miter limit 0, and null for name, offset,
    // color, opacity, width, cap and join.
    boolean hidden = false;
    ArrayList dashes = new ArrayList();
    float miterLimit = 0.0f;
    String name = null;
    AnimatableFloatValue offset = null;
    ColorValue color = null;
    IntegerKeyframeSource opacity = null;
    AnimatableFloatValue width = null;
    ShapeStroke.LineCap lineCap = null;
    ShapeStroke.LineJoin lineJoin = null;
    while (jsonReader.hasNext()) {
      switch (jsonReader.selectName(SHAPE_KEYS)) {
        case 0:
          name = jsonReader.nextString();
          break;
        case 1:
          color = JsonValueReader.parseColor(jsonReader, lottieComposition);
          break;
        case 2:
          width = JsonValueReader.parseFloat(jsonReader, lottieComposition);
          break;
        case 3:
          opacity = JsonValueReader.parseInteger(jsonReader, lottieComposition);
          break;
        case 4:
          // The JSON value is 1-based: 1 selects values()[0]; a value below 1 or past the enum's
          // length throws ArrayIndexOutOfBoundsException.
          lineCap = ShapeStroke.LineCap.values()[jsonReader.nextInt() - 1];
          break;
        case 5:
          lineJoin = ShapeStroke.LineJoin.values()[jsonReader.nextInt() - 1];
          break;
        case 6:
          miterLimit = (float) jsonReader.nextDouble();
          break;
        case 7:
          hidden = jsonReader.nextBoolean();
          break;
        case 8:
          // Each dash entry is an object whose "n" names its role and whose "v" holds an
          // animatable float; other keys in the entry are skipped.
          jsonReader.beginArray();
          while (jsonReader.hasNext()) {
            jsonReader.beginObject();
            String dashName = null;
            AnimatableFloatValue dashValue = null;
            while (jsonReader.hasNext()) {
              int index = jsonReader.selectName(POINT_KEYS);
              if (index != 0) {
                if (index != 1) {
                  jsonReader.skipName();
                  jsonReader.skipValue();
                } else {
                  dashValue = JsonValueReader.parseFloat(jsonReader, lottieComposition);
                }
              } else {
                dashName = jsonReader.nextString();
              }
            }
            jsonReader.endObject();
            int dashType = -1;
            // The hash values are those of the one-letter strings "d", "g" and "o", and each
            // branch confirms the match with equals.
            int hashCode = dashName.hashCode();
            if (hashCode != 100) {
              if (hashCode != 103) {
                if (hashCode == 111 && dashName.equals("o")) {
                  dashType = 0;
                }
              } else if (dashName.equals("g")) {
                dashType = 2;
              }
            } else if (dashName.equals("d")) {
              dashType = 1;
            }
            // An "o" entry becomes the dash offset, and a later one replaces it; "d" and "g"
            // entries are appended in order and mark the composition as having a dash pattern.
            if (dashType == 0) {
              offset = dashValue;
            } else if (dashType == 1 || dashType == 2) {
              lottieComposition.setHasDashPattern(true);
              dashes.add(dashValue);
            }
          }
          jsonReader.endArray();
          // A single dash value is duplicated so the pattern has an on and off length, for example
          // [5] becomes [5, 5].
          if (dashes.size() == 1) {
            dashes.add(dashes.get(0));
            break;
          }
          break;
        default:
          jsonReader.skipName();
          jsonReader.skipValue();
          break;
      }
    }
    return new ShapeStroke(name, offset, dashes, color, opacity, width, lineCap, lineJoin, miterLimit, hidden);
  }
}
