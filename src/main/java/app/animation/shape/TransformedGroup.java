/*
 * Holds Lottie contents, built from a shape group's items or given directly, and applies an
 * optional animated transform and opacity to them. It draws, outlines and measures them in reverse
 * list order. The constructor hooks the transform into the layer and lets greedy contents absorb
 * the ones before them; setContents then tells each child which contents come before and after it.
 * Key-path resolution goes by the group's name, and value callbacks go to the transform animation.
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
import com.airbnb.lottie.model.animatable.AnimatableTransform;

import java.util.ArrayList;
import java.util.List;

/** A group of contents drawn and measured together under one optional transform. */
public class TransformedGroup
        implements DrawingContent, PathContent, BaseKeyframeAnimation.AnimationListener, KeyPathElement {
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public final RectF rect = new RectF();
    public final String name;
    public final boolean hidden;
    public final List<Content> contents;
    public final LottieDrawable drawable;
    /**
     * Filled by the first getContents call and kept, so later changes to contents do not show in
     * it.
     */
    @Nullable public List<PathContent> pathContents;
    @Nullable public TransformKeyframeAnimation transformAnimation;

    public TransformedGroup(LottieDrawable drawable, ContentGroup layer, GroupModel group) {
        // Groups built from a model get no transform animation.
        this(drawable, layer, group.name, group.hidden, contentsFromModels(drawable, layer, group.items), null);
    }

    public TransformedGroup(LottieDrawable drawable, ContentGroup layer, String name, boolean hidden,
                            List<Content> contents, @Nullable AnimatableTransform transform) {
        this.drawable = drawable;
        this.name = name;
        this.hidden = hidden;
        this.contents = contents;
        if (transform != null) {
            transformAnimation = transform.createAnimation();
            // With the group listening, each change of the transform calls onValueChanged, which
            // invalidates the drawable.
            layer.addTransform(transformAnimation);
            transformAnimation.addListener(this);
        }
        // Greedy contents (merge paths, repeater) take over the contents before them, last one first.
        List<GreedyContent> greedyContents = new ArrayList<>();
        for (int i = contents.size() - 1; i >= 0; i--) {
            if (contents.get(i) instanceof GreedyContent) {
                greedyContents.add((GreedyContent) contents.get(i));
            }
        }
        // The first loop gathers greedy contents from last to first, and this loop walks that list
        // backwards, so they absorb in their order in contents. Each gets an iterator starting at
        // the end. For [A, M1, B, M2] the list is [M2, M1], and M1 absorbs before M2.
        for (int i = greedyContents.size() - 1; i >= 0; i--) {
            greedyContents.get(i).absorbPrevious(contents.listIterator(contents.size()));
        }
    }

    public static List<Content> contentsFromModels(LottieDrawable drawable, ContentGroup layer, List<ShapeContent> items) {
        List<Content> contents = new ArrayList<>(items.size());
        for (int i = 0; i < items.size(); i++) {
            Content content = items.get(i).createContent(drawable, layer);
            // Items whose createContent returns null are dropped, so contents can be shorter than
            // items.
            if (content != null) {
                contents.add(content);
            }
        }
        return contents;
    }

    @Override
    public void onValueChanged() {
        drawable.invalidateSelf();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // Walking backwards, each child gets the outer contents plus the children after it as
        // before, and the children ahead of it as after. For [A, B, C], C gets outer and [A, B], B
        // gets outer+C and [A], and A gets outer+C+B and nothing. The same list object goes to
        // every child and grows after each call.
        List<Content> myContentsBefore = new ArrayList<>(contentsBefore.size() + contents.size());
        myContentsBefore.addAll(contentsBefore);
        for (int i = contents.size() - 1; i >= 0; i--) {
            Content content = contents.get(i);
            content.setContents(myContentsBefore, contents.subList(0, i));
            myContentsBefore.add(content);
        }
    }

    /** The path contents of the group. */
    public List<PathContent> getContents() {
        if (pathContents == null) {
            pathContents = new ArrayList<>();
            for (int i = 0; i < contents.size(); i++) {
                if (contents.get(i) instanceof PathContent) {
                    pathContents.add((PathContent) contents.get(i));
                }
            }
        }
        return pathContents;
    }

    /**
     * Without a transform, the shared matrix is reset and returned; getPath, draw and getBounds
     * overwrite that same object, so a caller that keeps it sees it change.
     */
    public Matrix getTransformMatrix() {
        if (transformAnimation != null) {
            return transformAnimation.getMatrix();
        }
        matrix.reset();
        return matrix;
    }

    @Override
    public Path getPath() {
        matrix.reset();
        if (transformAnimation != null) {
            matrix.set(transformAnimation.getMatrix());
        }
        path.reset();
        if (hidden) {
            return path;
        }
        // Child paths go in through the group's own transform only, with no parent matrix; the
        // same path object is rebuilt and returned on each call.
        for (int i = contents.size() - 1; i >= 0; i--) {
            if (contents.get(i) instanceof PathContent) {
                path.addPath(((PathContent) contents.get(i)).getPath(), matrix);
            }
        }
        return path;
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }
        matrix.set(parentMatrix);
        int alpha = parentAlpha;
        if (transformAnimation != null) {
            matrix.preConcat(transformAnimation.getMatrix());
            // Opacity runs 0 to 100 and alpha 0 to 255, and a missing opacity counts as 100.
            // Opacity 50 with parent alpha 255 gives 0.5 * 255 / 255 * 255 = 127.5, cut to 127.
            int opacity = transformAnimation.getOpacity() == null ? 100 : transformAnimation.getOpacity().getValue();
            alpha = (int) (opacity / 100f * parentAlpha / 255f * 255);
        }
        for (int i = contents.size() - 1; i >= 0; i--) {
            if (contents.get(i) instanceof DrawingContent) {
                ((DrawingContent) contents.get(i)).draw(canvas, matrix, alpha);
            }
        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        matrix.set(parentMatrix);
        if (transformAnimation != null) {
            matrix.preConcat(transformAnimation.getMatrix());
        }
        // outBounds is only grown by union and never cleared here, so the caller sets its starting
        // value.
        rect.set(0, 0, 0, 0);
        for (int i = contents.size() - 1; i >= 0; i--) {
            if (contents.get(i) instanceof DrawingContent) {
                ((DrawingContent) contents.get(i)).getBounds(rect, matrix, applyParents);
                outBounds.union(rect);
            }
        }
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        // A layer's own "__container" group is transparent to key paths.
        boolean container = "__container".equals(name);
        // A name not matched at this depth ends the search for this whole subtree.
        if (!container && !keyPath.matches(name, depth)) {
            return;
        }
        if (!container) {
            currentPartialKeyPath = currentPartialKeyPath.addKey(name);
            if (keyPath.fullyResolvesTo(name, depth)) {
                accumulator.add(currentPartialKeyPath);
            }
        }
        if (keyPath.propagateToChildren(name, depth)) {
            // incrementDepthBy sets how far the children move along the key path; they get the
            // extended partial path, or the unchanged one under the container.
            int newDepth = depth + keyPath.incrementDepthBy(name, depth);
            for (int i = 0; i < contents.size(); i++) {
                if (contents.get(i) instanceof KeyPathElement) {
                    ((KeyPathElement) contents.get(i)).resolveKeyPath(keyPath, newDepth, accumulator, currentPartialKeyPath);
                }
            }
        }
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        if (transformAnimation != null) {
            // Only transform properties are applied; with no transform animation the callback is
            // dropped.
            transformAnimation.applyValueCallback(property, callback);
        }
    }
}
