package app.animation.shape;

import java.io.IOException;

public class ShapeGroupParser {
    /**
     * The order of these names sets the indices returned by selectName in parse: 0 is "nm", 4 is
     * "hd".
     */
    public static JsonReader2.JsonOptions fieldNames = JsonReader2.JsonOptions.of("nm", "c", "o", "tr", "hd");

    public static ShapeGroup parse(JsonReader2 jsonReader2, AnimationComposition animationComposition) throws IOException {
        boolean hidden = false;
        String name = null;
        AnimatableValue animatableFloatValue = null;
        AnimatableValue animatableValue = null;
        TrimPathData trimPathData = null;
        while (jsonReader2.hasNext()) {
            int selectName = jsonReader2.selectName(fieldNames);
            // Unknown keys are skipped, so extra fields in the JSON are ignored.
            if (selectName != 0) {
                if (selectName != 1) {
                    if (selectName != 2) {
                        if (selectName != 3) {
                            if (selectName != 4) {
                                jsonReader2.skipValue();
                            } else {
                                hidden = jsonReader2.nextBoolean();
                            }
                        } else {
                            trimPathData = TransformParser.parse(jsonReader2, animationComposition);
                        }
                    } else {
                        animatableValue = AnimatableValueParser.parse(jsonReader2, animationComposition, false);
                    }
                } else {
                    animatableFloatValue = AnimatableValueParser.parse(jsonReader2, animationComposition, false);
                }
            } else {
                name = jsonReader2.nextString();
            }
        }
        // Keys absent from the JSON leave their values null, and hidden defaults to false.
        return new ShapeGroup(name, animatableFloatValue, animatableValue, trimPathData, hidden);
    }
}
