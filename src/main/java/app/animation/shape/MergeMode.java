/*
 * Data model of a Lottie trim path, with fields fixed at construction. forId maps the numeric
 * mode, and createContent turns the model into a MergePaths, which registers its animations with
 * the layer.
 */
package app.animation.shape;

import com.airbnb.lottie.LottieDrawable;

/** A trim path ("tm"): the visible part of the paths before it, from start to end percent, shifted by offset degrees. */
public class MergeMode implements ShapeContent {
    public enum Type {
        SIMULTANEOUSLY, INDIVIDUALLY;

        public static Type forId(int id) {
            // 1 maps to simultaneously and 2 to individually. Any other id throws
            // IllegalArgumentException, which stops the parse of the shape holding it.
            switch (id) {
                case 1:
                    return SIMULTANEOUSLY;
                case 2:
                    return INDIVIDUALLY;
                default:
                    throw new IllegalArgumentException("Unknown trim path type " + id);
            }
        }
    }

    public final String name;
    public final Type type;
    public final AnimatableFloatValue start;
    public final AnimatableFloatValue end;
    public final AnimatableFloatValue offset;
    public final boolean hidden;

    public MergeMode(String name, Type type, AnimatableFloatValue start, AnimatableFloatValue end,
                     AnimatableFloatValue offset, boolean hidden) {
        this.name = name;
        this.type = type;
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.hidden = hidden;
    }

    @Override
    public Content createContent(LottieDrawable drawable, ContentGroup layer) {
        return new MergePaths(layer, this);
    }
}
