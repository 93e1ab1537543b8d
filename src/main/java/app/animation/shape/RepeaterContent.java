/*
 * Draws a Lottie repeater. The contents that come before it in its group are absorbed into one
 * TransformedGroup, which is drawn or turned into a path several times, each copy under the
 * transform matrix for its index plus the offset. The copies, offset and transform animations are
 * registered with the layer and report back to onValueChanged, which invalidates the drawable.
 * absorbPrevious must run before getPath, draw, setContents or getBounds, because they all use
 * content.
 */
package app.animation.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.utils.MiscUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class RepeaterContent implements PathContent, DrawingContent, GreedyContent, BaseKeyframeAnimation.AnimationListener, KeyPathElement {
    public final LottieDrawable drawable;
    public final ContentGroup layer;
    public final String name;
    public final boolean hidden;

    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    /**
     * The copy count is a float and is truncated to an int in the loops; the offset is added to
     * each copy's index before the matrix is built.
     */
    public final BaseKeyframeAnimation<Float, Float> copies;
    public final BaseKeyframeAnimation<Float, Float> offset;
    public final TransformKeyframeAnimation transform;
    /**
     * Stays null until absorbPrevious runs.
     */
    public TransformedGroup content;

    public RepeaterContent(LottieDrawable drawable, ContentGroup layer, ShapeGroup repeater) {
        this.drawable = drawable;
        this.layer = layer;
        name = repeater.getName();
        hidden = repeater.isHidden();

        copies = repeater.getCopies().createAnimation();
        layer.addAnimation(copies);
        copies.addUpdateListener(this);

        offset = repeater.getOffset().createAnimation();
        layer.addAnimation(offset);
        offset.addUpdateListener(this);

        transform = repeater.getTransform().createAnimation();
        layer.addTransform(transform);
        transform.addListener(this);
    }

    @Override
    public void absorbPrevious(ListIterator<Content> contents) {
        // Only the first call absorbs anything; later calls return at once, so contents are never
        // pulled in twice.
        if (this.content != null) {
            return;
        }

        // First, skip the iterator back to this content
        while (contents.hasPrevious() && contents.previous() != this) {
        }

        List<Content> contentBefore = new ArrayList<>();
        // Each earlier item is removed from the caller's list, so it is drawn only through the
        // repeater.
        while (contents.hasPrevious()) {
            contentBefore.add(contents.previous());
            contents.remove();
        }

        // Walking backwards collects the items in reverse order, and reversing puts them back. For
        // example, [A, B, R] collects [B, A], which becomes [A, B].
        Collections.reverse(contentBefore);

        this.content = new TransformedGroup(
                drawable,
                layer,
                "Repeater",
                hidden,
                contentBefore,
                null);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        // Resetting this.path stops copies from piling up across calls. With copies at 3.7, i runs
        // 2, 1, 0 and adds the child path under the matrices for 2+offset, 1+offset and 0+offset;
        // a count below 1 gives an empty path.
        Path path = this.content.getPath();

        this.path.reset();

        float copies1 = this.copies.getValue();
        float offset1 = this.offset.getValue();

        for (int i = (int) copies1 - 1; i >= 0; i--) {
            Matrix offsetMatrix = this.matrix;
            offsetMatrix.set(this.transform.getMatrixForRepeater(i + offset1));
            this.path.addPath(path, offsetMatrix);
        }

        return this.path;
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        this.content.setContents(contentsBefore, contentsAfter);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        float copies1 = this.copies.getValue();
        float offset1 = this.offset.getValue();
        // The start and end opacities are stored as 0 to 100 and are turned into fractions here.
        float startOpacity = this.transform.getStartOpacity().getValue() / 100f;
        float endOpacity = this.transform.getEndOpacity().getValue() / 100f;
        for (int i = (int) copies1 - 1; i >= 0; i--) {
            Matrix offsetMatrix = this.matrix;
            offsetMatrix.set(parentMatrix);
            // preConcat applies the repeater matrix inside the parent's space.
            offsetMatrix.preConcat(this.transform.getMatrixForRepeater(i + offset1));
            // The fraction i/copies never reaches 1. With copies 4, start 1 and end 0.5, the copy
            // at i=3 gets lerp at 0.75, which is 0.625, and the copy at i=0 gets 1.0.
            float opacity = MiscUtils.lerp(startOpacity, endOpacity, i / copies1);
            this.content.draw(canvas, this.matrix, (int) (parentAlpha * opacity));
        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // Returns the bounds of the absorbed content alone, without the per-copy repeater
        // matrices.
        this.content.getBounds(outBounds, parentMatrix, applyParents);
    }

    @Override
    public void onValueChanged() {
        drawable.invalidateSelf();
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        KeyPathResolver.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        // Transform properties are tried first; copies and offset are set only when the transform
        // doesn't take the property, and any other property is ignored.
        if (transform.applyValueCallback(property, callback)) {
            return;
        }
        if (property == LottieProperty.REPEATER_COPIES) {
            copies.setValueCallback((LottieValueCallback<Float>) callback);
        } else if (property == LottieProperty.REPEATER_OFFSET) {
            offset.setValueCallback((LottieValueCallback<Float>) callback);
        }
    }

}
