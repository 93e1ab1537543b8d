/*
 * Post-processing step run on every parsed keyframe list.
 */
package app.animation.shape;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class KeyframeUtils {
    /**
     * Each keyframe ends where the next begins and, lacking an end value, takes the next one's
     * start value; a last keyframe still missing a value is dropped.
     */
    public static <T> void linkEndFrames(List<? extends Keyframe<T>> keyframes) {
        // An empty list, such as a skipped expression, is left as is.
        int size = keyframes.size();
        if (size == 0) {
            return;
        }
        for (int i = 0; i < size - 1; i++) {
            Keyframe<T> keyframe = keyframes.get(i);
            Keyframe<T> nextKeyframe = keyframes.get(i + 1);
            keyframe.endFrame = nextKeyframe.startFrame;
            if (keyframe.endValue == null && nextKeyframe.startValue != null) {
                keyframe.endValue = nextKeyframe.startValue;
                // A path keyframe's path depends on both of its values, so it is rebuilt once the
                // end value arrives.
                if (keyframe instanceof PathKeyframe) {
                    ((PathKeyframe) keyframe).createPath();
                }
            }
        }
        Keyframe<T> lastKeyframe = keyframes.get(size - 1);
        // A single keyframe is never removed, so a static value survives. Example: keyframes at t
        // 0, 30 and 60, where the last has only "t", get end frames 30 and 60 on the first two,
        // and the third is dropped.
        if ((lastKeyframe.startValue == null || lastKeyframe.endValue == null) && size > 1) {
            keyframes.remove(lastKeyframe);
        }
    }
}
