/*
 * Keeps the keyframe list for subclasses, which turn it into a running animation; the list is held
 * as given, not copied.
 */
package app.animation.shape;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/** An animatable value backed by its parsed keyframes. */
public abstract class BaseAnimation<K, A> implements AnimatablePathValue<K, A> {
    public final List<Keyframe<K>> keyframes;

    public BaseAnimation(List<Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public boolean isEmpty() {
        // A single static keyframe counts as empty too, since one unchanging value leaves nothing
        // to animate.
        return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).isStatic());
    }

    @Override
    public List<Keyframe<K>> getKeyframes() {
        return keyframes;
    }
}
