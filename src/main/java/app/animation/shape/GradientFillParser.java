/*
 * Reads one gradient shape object from a Lottie JSON stream into a GradientFill. Each key is
 * matched by its index in NAMES, and animated values are handed to JsonValueReader. Unknown keys
 * are skipped, so absent fields stay null, angleValue stays 0 and hidden stays false. Stroke keys
 * (lc, lj, ml, d) are read alongside the gradient keys, and a dash entry in "d" also marks the
 * composition as having a dash pattern.
 */
package app.animation.shape;

import com.airbnb.lottie.LottieComposition;

import com.airbnb.lottie.parser.moshi.JsonReader;

import com.airbnb.lottie.model.content.GradientType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GradientFillParser {
    /**
     * Each name's position is its case number in parse; reordering or inserting a name shifts
     * every case below.
     */
    public static JsonReader.Options NAMES = JsonReader.Options.of("nm", "g", "o", "t", "s", "e", "w", "lc", "lj", "ml", "hd", "d");
    public static final JsonReader.Options POINT_NAMES = JsonReader.Options.of("p", "k");
    public static final JsonReader.Options VALUE_NAMES = JsonReader.Options.of("n", "v");

    public static GradientFill parse(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        GradientType type = null;
        AnimatableGradientColor color = null;
        IntegerKeyframeSource opacity = null;
        PointKeyframeSource startPoint = null;
        PointKeyframeSource endPoint = null;
        AnimatableFloatValue highlightLength = null;
        ShapeStroke.LineCap fillEnabled = null;
        ShapeStroke.LineJoin lineCap = null;
        AnimatableFloatValue highlightAngle = null;
        List<AnimatableFloatValue> list = new ArrayList<>();
        boolean hidden = false;
        float angleValue = 0.0f;
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    // Stop count from "p"; it stays -1 when "k" comes before "p" or "p" is absent,
                    // so key order inside the object affects how the colors parse.
                    int num = -1;
                    reader.beginObject();
                    while (reader.hasNext()) {
                        switch (reader.selectName(POINT_NAMES)) {
                            case 0:
                                num = reader.nextInt();
                                break;
                            case 1:
                                // Parsed with whatever stop count has been seen so far in this
                                // object.
                                color = JsonValueReader.parseGradientColor(reader, composition, num);
                                break;
                            default:
                                reader.skipName();
                                reader.skipValue();
                                break;
                        }
                    }
                    reader.endObject();
                    break;
                case 2:
                    opacity = JsonValueReader.parseInteger(reader, composition);
                    break;
                case 3:
                    // A value of 1 gives linear; any other value, such as 2, gives radial.
                    type = reader.nextInt() == 1 ? GradientType.LINEAR : GradientType.RADIAL;
                    break;
                case 4:
                    startPoint = JsonValueReader.parsePoint(reader, composition);
                    break;
                case 5:
                    endPoint = JsonValueReader.parsePoint(reader, composition);
                    break;
                case 6:
                    highlightLength = JsonValueReader.parseFloat(reader, composition);
                    break;
                case 7:
                    // The stored index is 1-based, so 2 maps to values()[1]; 0 or a value above
                    // the enum size throws ArrayIndexOutOfBoundsException.
                    fillEnabled = ShapeStroke.LineCap.values()[reader.nextInt() - 1];
                    break;
                case 8:
                    lineCap = ShapeStroke.LineJoin.values()[reader.nextInt() - 1];
                    break;
                case 9:
                    // "ml" is read as one static number, not as keyframes.
                    angleValue = (float) reader.nextDouble();
                    break;
                case 10:
                    hidden = reader.nextBoolean();
                    break;
                // Each entry is an object with a name "n" and a value "v". Name "o" sets
                // highlightAngle, and "d" or "g" appends to list in order. Any other name is
                // dropped.
                case 11:
                    reader.beginArray();
                    while (reader.hasNext()) {
                        String name_k = null;
                        AnimatableFloatValue ppValue = null;
                        reader.beginObject();
                        while (reader.hasNext()) {
                            switch (reader.selectName(VALUE_NAMES)) {
                                case 0:
                                    name_k = reader.nextString();
                                    break;
                                case 1:
                                    ppValue = JsonValueReader.parseFloat(reader, composition);
                                    break;
                                default:
                                    reader.skipName();
                                    reader.skipValue();
                                    break;
                            }
                        }
                        reader.endObject();
                        if (name_k.equals("o")) {
                            highlightAngle = ppValue;
                        } else if (name_k.equals("d") || name_k.equals("g")) {
                            composition.setHasDashPattern(true);
                            list.add(ppValue);
                        }
                    }
                    reader.endArray();
                    // A single dash value is duplicated so the list holds a pair, e.g. [5] becomes
                    // [5, 5]; empty lists and lists of two or more are kept as they are.
                    if (list.size() == 1) {
                        list.add(list.get(0));
                        break;
                    } else {
                        break;
                    }
                default:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        // Argument order must match the GradientFill constructor; fields never seen in the JSON
        // are passed as null.
        return new GradientFill(name, type, color, opacity, startPoint, endPoint, highlightLength, fillEnabled, lineCap, angleValue, list, highlightAngle, hidden);
    }
}
