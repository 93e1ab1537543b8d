/*
 * Runtime form of a trim path. The constructor creates animations for start, end and offset, adds
 * them to the layer so the layer drives their progress, and listens to each one. Any change on any
 * of the three is passed on to every registered listener, so listeners must be added through
 * addListener to hear later updates.
 */
package app.animation.shape;

import java.util.ArrayList;
import java.util.List;

/** The drawing side of a trim path: its start, end and offset animations, passed on to its listeners. */
public class MergePaths implements Content, BaseKeyframeAnimation.AnimationListener {
    public final String name;
    public final boolean hidden;
    public final MergeMode.Type type;
    public final BaseKeyframeAnimation<?, Float> start;
    public final BaseKeyframeAnimation<?, Float> end;
    public final BaseKeyframeAnimation<?, Float> offset;
    public final List<BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList<>();

    public MergePaths(ContentGroup layer, MergeMode trimPath) {
        name = trimPath.name;
        hidden = trimPath.hidden;
        type = trimPath.type;
        start = trimPath.start.createAnimation();
        end = trimPath.end.createAnimation();
        offset = trimPath.offset.createAnimation();
        // Without this the layer would not advance these animations, and the trim would stay at
        // its first values.
        layer.addAnimation(start);
        layer.addAnimation(end);
        layer.addAnimation(offset);
        start.addUpdateListener(this);
        end.addUpdateListener(this);
        offset.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        // Listeners are called in the order they were added, once per change of any of the three
        // values.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    }

    @Override
    public String getName() {
        return name;
    }

    public MergeMode.Type getType() {
        return type;
    }

    public void addListener(BaseKeyframeAnimation.AnimationListener listener) {
        listeners.add(listener);
    }
}
