package app.animation.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;
import com.airbnb.lottie.model.KeyPath;

import java.util.ArrayList;
import java.util.List;

/** A layer: holds the keyframe animations of its contents and moves them all to one progress. */
public class ContentGroup {
    public final List<BaseKeyframeAnimation<?, ?>> animations = new ArrayList<>();
    public final List<TransformKeyframeAnimation> transforms = new ArrayList<>();
    /** The matrix the layer's contents were last measured in. */
    public final Matrix layerMatrix = new Matrix();

    public ContentGroup() {
    }

    /** A layer drawing the shapes of a layer model; subclasses build and draw its contents. */
    public ContentGroup(LottieDrawable drawable, Layer layer) {
    }

    public void addAnimation(BaseKeyframeAnimation<?, ?> animation) {
        if (animation != null) {
            animations.add(animation);
        }
    }

    public void removeAnimation(BaseKeyframeAnimation<?, ?> animation) {
        animations.remove(animation);
    }

    public void addTransform(TransformKeyframeAnimation transform) {
        transforms.add(transform);
    }

    public void setProgress(float progress) {
        for (int i = 0; i < animations.size(); i++) {
            animations.get(i).setProgress(progress);
        }
        for (int i = 0; i < transforms.size(); i++) {
            transforms.get(i).setProgress(progress);
        }
    }

    /** Starts the bounds empty and keeps the matrix the contents are measured in. */
    public void updateBounds(RectF outBounds, Matrix boundsMatrix, boolean applyParents) {
        outBounds.set(0, 0, 0, 0);
        layerMatrix.set(boundsMatrix);
    }

    /** A bare layer has no contents of its own to draw. */
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    }

    /** A bare layer has no named contents for a key path to reach. */
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
    }
}
