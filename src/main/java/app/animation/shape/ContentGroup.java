package app.animation.shape;

import java.util.ArrayList;
import java.util.List;

/** A layer: holds the keyframe animations of its contents and moves them all to one progress. */
public class ContentGroup {
    public final List<BaseKeyframeAnimation<?, ?>> animations = new ArrayList<>();

    public void addAnimation(BaseKeyframeAnimation<?, ?> animation) {
        if (animation != null) {
            animations.add(animation);
        }
    }

    public void setProgress(float progress) {
        for (int i = 0; i < animations.size(); i++) {
            animations.get(i).setProgress(progress);
        }
    }
}
