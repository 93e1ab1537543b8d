/*
 * An immutable repeater model holding the copy count, the copy offset and the transform applied
 * per copy. createContent hands the whole model to a new RepeaterContent, so all repeating logic
 * lives there.
 */
package app.animation.shape;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.animatable.AnimatableTransform;

/** A repeater ("rp"): how many copies, their offset, and the transform stepped between copies. */
public class ShapeGroup implements ShapeContent {
    public final String name;
    public final AnimatableFloatValue copies;
    public final AnimatableFloatValue offset;
    public final AnimatableTransform transform;
    public final boolean hidden;

    public ShapeGroup(String name, AnimatableFloatValue copies, AnimatableFloatValue offset,
                      AnimatableTransform transform, boolean hidden) {
        this.name = name;
        this.copies = copies;
        this.offset = offset;
        this.transform = transform;
        this.hidden = hidden;
    }

    public String getName() { return name; }

    public AnimatableFloatValue getCopies() { return copies; }

    public AnimatableFloatValue getOffset() { return offset; }

    public AnimatableTransform getTransform() { return transform; }

    public boolean isHidden() { return hidden; }

    @Override
    public Content createContent(LottieDrawable drawable, ContentGroup layer) {
        // Builds a fresh RepeaterContent on each call and caches nothing, so every layer gets its
        // own content.
        return new RepeaterContent(drawable, layer, this);
    }
}
