/*
 * Reads one Lottie shape object: it scans keys until "ty" names the shape type, then hands the
 * same reader to the matching parser, which continues from that position. Leftover keys are then
 * skipped and the object closed, so the reader ends past the object when a type is found.
 */
package app.animation.shape;

import com.airbnb.lottie.LottieComposition;

import com.airbnb.lottie.parser.moshi.JsonReader;

import androidx.annotation.Nullable;

import java.io.IOException;

public class ShapeParser3 {

  /**
   * Index 0 matches "ty" and 1 matches "d"; other keys return -1 and are skipped.
   */
  public static JsonReader.Options typeOptions = JsonReader.Options.of("ty", "d");

  @Nullable
  public static ShapeContent parse(JsonReader reader, LottieComposition composition)
      throws IOException {
    String type = null;
    // Defaults to 2 and is used only by the "el" branch; for {"d":3,"ty":"el"} it becomes 3, while
    // for {"ty":"el","d":3} it stays 2 here.
    int d = 2;


    reader.beginObject();

    // Reads keys until the shape type is found; "d" is only picked up before it.
    findLoop:
    while (reader.hasNext()) {
      switch (reader.selectName(typeOptions)) {
        case 0:
          type = reader.nextString();
          break findLoop;
        case 1:
          d = reader.nextInt();
          break;
        default:
          reader.skipName();
          reader.skipValue();
          break;
      }
    }
    // An object without a "ty" key yields null.
    if (type == null) {
      return null;
    }

    ShapeContent content = null;
    switch (type) {
      case "gr":
        content = GroupParser.parse(reader, composition);
        break;
      case "st":
        content = ShapeDataParser.parseShapeData(reader, composition);
        break;
      case "gs":
        content = GradientFillParser.parse(reader, composition);
        break;
      case "fl":
        content = FillParser.parse(reader, composition);
        break;
      case "gf":
        content = GradientFillParser.parse(reader, composition);
        break;
      case "tr":
        content = TransformParser.parse(reader, composition);
        break;
      case "sh":
        content = ShapePathParser.parse(reader, composition);
        break;
      case "el":
        content = ShapeParser2.parseGroup(reader, composition, d);
        break;
      case "rc":
        content = ShapeParser.parse(reader, composition);
        break;
      case "tm":
        content = ResponseReader.readResponse(reader, composition);
        break;
      case "sr":
        content = StarParser.parse(reader, composition);
        break;
      case "mm":
        content = MergePathsParser.parse(reader);
        // Merge paths are parsed and also flagged as a warning on the composition.
        composition.addWarning("Animation contains merge paths. Merge paths are only " +
            "supported on KitKat+ and must be manually enabled by calling " +
            "enableMergePathsForKitKatAndAbove().");
        break;
      case "rp":
        content = ShapeGroupParser.parse(reader, composition);
        break;
      // Unknown types are logged and return null, but their keys are still skipped below.
      default:
        com.airbnb.lottie.utils.Logger.warning("Unknown shape type " + type);
    }

    while (reader.hasNext()) {
      reader.skipValue();
    }
    reader.endObject();

    return content;
  }
}
