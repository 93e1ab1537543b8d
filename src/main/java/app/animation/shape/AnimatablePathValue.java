/*
 * Contract for an animatable value that holds keyframes and builds a keyframe animation from them.
 */
package app.animation.shape;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public interface AnimatablePathValue<K, A> {
    BaseKeyframeAnimation<K, A> createAnimation();

    boolean isEmpty();

    List<Keyframe<K>> getKeyframes();
}
