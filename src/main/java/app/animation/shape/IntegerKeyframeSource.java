package app.animation.shape;

import java.util.List;

public class IntegerKeyframeSource extends BaseAnimation<Integer, Integer> {
    public IntegerKeyframeSource(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }
    @Override
    public BaseKeyframeAnimation<Integer, Integer> createValueAnimation() {
        return new IntegerKeyframeAnimation(keyframes);

    }
}
