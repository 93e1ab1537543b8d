package app.animation.shape;

import java.util.List;

public class IntegerValueAnimator extends BaseAnimation<Integer, Integer> {
    public IntegerValueAnimator(List<Keyframe<Integer>> keyFrames) {
        super(keyFrames);
    }

    @Override
    public BaseKeyframeAnimation<Integer, Integer> createEvaluator() {
        return new IntegerKeyframeAnimation(keyframes);
    }
}
