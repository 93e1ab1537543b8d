/*
 * Builds a ShapeGroup from one object in a Lottie JSON stream. It walks each key, matches it
 * against fieldNames by index, and reads the value that matches that index. Keys that are absent
 * leave their value null, or false for hidden. Keys that are not recognised are skipped, so the
 * reader stays positioned for the caller.
 */
package app.animation.shape;

import com.airbnb.lottie.LottieComposition;

import com.airbnb.lottie.parser.moshi.JsonReader;

import com.airbnb.lottie.model.animatable.AnimatableTransform;
import com.airbnb.lottie.parser.AnimatableTransformParser;

import java.io.IOException;

public class ShapeGroupParser {
    /**
     * The nested index checks in parse depend on this order: nm 0, c 1, o 2, tr 3, hd 4.
     * Reordering the keys changes which value each one fills.
     */
    public static JsonReader.Options fieldNames = JsonReader.Options.of("nm", "c", "o", "tr", "hd");

    public static ShapeGroup parse(JsonReader jsonReader2, LottieComposition composition) throws IOException {
        boolean hidden = false;
        String name = null;
        AnimatableFloatValue animatableFloatValue = null;
        AnimatableFloatValue animatableValue = null;
        AnimatableTransform transform = null;
        while (jsonReader2.hasNext()) {
            int selectName = jsonReader2.selectName(fieldNames);
            if (selectName != 0) {
                if (selectName != 1) {
                    if (selectName != 2) {
                        if (selectName != 3) {
                            if (selectName != 4) {
                                // Skipping both the name and the value keeps the reader aligned on
                                // the next key.
                                jsonReader2.skipName();
                                jsonReader2.skipValue();
                            } else {
                                hidden = jsonReader2.nextBoolean();
                            }
                        } else {
                            transform = AnimatableTransformParser.parse(jsonReader2, composition);
                        }
                    } else {
                        animatableValue = JsonValueReader.parseFloat(jsonReader2, composition, false);
                    }
                } else {
                    animatableFloatValue = JsonValueReader.parseFloat(jsonReader2, composition, false);
                }
            } else {
                name = jsonReader2.nextString();
            }
        }
        // A group with no "tr" key is built with a null transform.
        return new ShapeGroup(name, animatableFloatValue, animatableValue, transform, hidden);
    }
}
