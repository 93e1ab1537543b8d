package app.animation.shape;

import java.util.List;

public interface AnimatablePathValue<K, A> {
    BaseKeyframeAnimation<K, A> createValueAnimation();

    boolean isEmpty();

    List<Keyframe<K>> getKeyframes();
}
