/*
 * Paints the paths of each PathGroup with one shared stroke Paint. setContents fills the groups
 * from the contents after this stroke, each group cut by the individual trim path that governs it;
 * until it runs, draw and getBounds find no groups. Each draw reads the current opacity, width and
 * dash values from animations registered with the layer, whose updates call onValueChanged to
 * invalidate the drawable. Trimmed groups go through applyTrimPath, which treats the paths of a
 * group as one line.
 */
package app.animation.shape;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/** Strokes the paths after it in its group with width, opacity, caps, joins and dashes. */
public abstract class BaseStrokeContent
        implements BaseKeyframeAnimation.AnimationListener, DrawingContent, KeyPathElement {
    /**
     * Scratch objects reused by each draw and getBounds call, so no paths are allocated per frame.
     */
    public final PathMeasure pathMeasure = new PathMeasure();
    public final Path path = new Path();
    public final Path trimPathPath = new Path();
    public final RectF rect = new RectF();
    public final LottieDrawable drawable;
    public final ContentGroup layer;
    public final List<PathGroup> pathGroups = new ArrayList<>();
    /**
     * Sized once to the length of the dash pattern and refilled on each draw by
     * applyDashPatternIfNeeded.
     */
    public final float[] dashPatternValues;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final BaseKeyframeAnimation<?, Float> widthAnimation;
    public final BaseKeyframeAnimation<?, Integer> opacityAnimation;
    public final List<BaseKeyframeAnimation<?, Float>> dashPatternAnimations = new ArrayList<>();
    /**
     * Null when the stroke has no dash offset; the offset then counts as 0.
     */
    @Nullable public final BaseKeyframeAnimation<?, Float> dashPatternOffsetAnimation;

    public BaseStrokeContent(LottieDrawable drawable, ContentGroup layer, Paint.Cap cap, Paint.Join join,
                             float miterLimit, IntegerKeyframeSource opacity, AnimatableFloatValue width,
                             List<AnimatableFloatValue> dashPattern, @Nullable AnimatableFloatValue offset) {
        this.drawable = drawable;
        this.layer = layer;
        // The paint only strokes; cap, join and miter limit are fixed here and never animated.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(cap);
        paint.setStrokeJoin(join);
        paint.setStrokeMiter(miterLimit);

        opacityAnimation = opacity.createAnimation();
        widthAnimation = width.createAnimation();
        dashPatternOffsetAnimation = offset == null ? null : offset.createAnimation();
        dashPatternValues = new float[dashPattern.size()];
        for (int i = 0; i < dashPattern.size(); i++) {
            dashPatternAnimations.add(dashPattern.get(i).createAnimation());
        }
        List<BaseKeyframeAnimation<?, ?>> animations = new ArrayList<>(dashPatternAnimations);
        animations.add(opacityAnimation);
        animations.add(widthAnimation);
        // The offset animation may be null here; the loop below skips nulls, so only real
        // animations are registered.
        animations.add(dashPatternOffsetAnimation);
        for (BaseKeyframeAnimation<?, ?> animation : animations) {
            if (animation != null) {
                // Each animation is handed to the layer and reports its changes to onValueChanged.
                layer.addAnimation(animation);
                animation.addUpdateListener(this);
            }
        }
    }

    @Override
    public void onValueChanged() {
        drawable.invalidateSelf();
    }

    /** Takes the paths drawn after it, each run cut by the individual trim path that precedes it. */
    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        MergePaths trimPathBefore = null;
        // Walks backwards and keeps overwriting, so the trim kept is the individual trim nearest
        // the start of contentsBefore.
        for (int i = contentsBefore.size() - 1; i >= 0; i--) {
            if (isIndividualTrim(contentsBefore.get(i))) {
                trimPathBefore = (MergePaths) contentsBefore.get(i);
            }
        }
        if (trimPathBefore != null) {
            trimPathBefore.addListener(this);
        }
        PathGroup currentPathGroup = null;
        // Walks from the end: an individual trim closes the current group and opens one of its
        // own, so a trim cuts the paths listed before it. Example: [P1, T, P2] gives a group
        // holding P2 under the preceding trim (or none), then a group holding P1 under T.
        for (int i = contentsAfter.size() - 1; i >= 0; i--) {
            Content content = contentsAfter.get(i);
            if (isIndividualTrim(content)) {
                if (currentPathGroup != null) {
                    pathGroups.add(currentPathGroup);
                }
                currentPathGroup = new PathGroup((MergePaths) content);
                ((MergePaths) content).addListener(this);
            } else if (content instanceof PathContent) {
                if (currentPathGroup == null) {
                    // Paths reached before any trim in this walk fall under the trim from
                    // contentsBefore, or under none when that is null.
                    currentPathGroup = new PathGroup(trimPathBefore);
                }
                currentPathGroup.paths.add((PathContent) content);
            }
        }
        if (currentPathGroup != null) {
            pathGroups.add(currentPathGroup);
        }
    }

    public static boolean isIndividualTrim(Content content) {
        return content instanceof MergePaths && ((MergePaths) content).getType() == MergeMode.Type.INDIVIDUALLY;
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A matrix that flattens an axis leaves nothing visible, so nothing is drawn.
        if (Utils.hasZeroScaleAxis(parentMatrix)) {
            return;
        }
        // Combines parent alpha with opacity in percent: parentAlpha 255 and opacity 50 give
        // 255/255 × 0.5 × 255 = 127.5, cast to 127.
        int alpha = (int) (parentAlpha / 255f * opacityAnimation.getValue() / 100f * 255);
        paint.setAlpha(MiscUtils.clamp(alpha, 0, 255));
        // The width is scaled by the matrix so the stroke keeps its thickness relative to the
        // shape; a zero or negative result draws nothing.
        paint.setStrokeWidth(widthAnimation.getValue() * Utils.getScale(parentMatrix));
        if (paint.getStrokeWidth() <= 0) {
            return;
        }
        applyDashPatternIfNeeded(parentMatrix);
        for (int i = 0; i < pathGroups.size(); i++) {
            PathGroup pathGroup = pathGroups.get(i);
            path.reset();
            // Paths are added in reverse list order, the same order in which applyTrimPath
            // measures them, so both see one sequence.
            for (int j = pathGroup.paths.size() - 1; j >= 0; j--) {
                path.addPath(pathGroup.paths.get(j).getPath(), parentMatrix);
            }
            if (pathGroup.trimPath == null) {
                canvas.drawPath(path, paint);
            } else {
                applyTrimPath(canvas, pathGroup, parentMatrix);
            }
        }
    }

    /** Draws the part of the group's paths between the trim's start and end, the paths taken as one line. */
    public final void applyTrimPath(Canvas canvas, PathGroup pathGroup, Matrix parentMatrix) {
        // Start and end come in percent and the offset in degrees: start 50, end 90 and offset 90
        // give 0.5, 0.9 and 0.25.
        float start = pathGroup.trimPath.start.getValue() / 100f;
        float end = pathGroup.trimPath.end.getValue() / 100f;
        float offset = pathGroup.trimPath.offset.getValue() / 360f;
        // A trim covering nearly everything draws the whole path without measuring it.
        if (start < 0.01f && end > 0.99f) {
            canvas.drawPath(path, paint);
            return;
        }
        pathMeasure.setPath(path, false);
        // getLength measures only the current contour, so the loop adds every further contour to
        // reach the total.
        float totalLength = pathMeasure.getLength();
        while (pathMeasure.nextContour()) {
            totalLength += pathMeasure.getLength();
        }
        float offsetLength = totalLength * offset;
        float startLength = totalLength * start + offsetLength;
        // The end is capped one unit short of a full loop past the start, so the drawn span stays
        // shorter than the total length. Continuing the example with a total of 100: offsetLength
        // is 25, startLength 75 and endLength min(115, 174) = 115, which runs 15 past the end.
        float endLength = Math.min(totalLength * end + offsetLength, startLength + totalLength - 1f);
        float currentLength = 0;
        // Walks the paths in the order draw uses, with currentLength marking where each one starts
        // along the total. In the example with two paths of length 50, the first takes the wrap
        // branch and draws 0 to 0.3 of itself (lengths 0 to 15). The second takes the last branch
        // and draws 0.5 to 1 (lengths 75 to 100), which makes 40 units in all, matching end minus
        // start.
        for (int j = pathGroup.paths.size() - 1; j >= 0; j--) {
            trimPathPath.set(pathGroup.paths.get(j).getPath());
            trimPathPath.transform(parentMatrix);
            pathMeasure.setPath(trimPathPath, false);
            float length = pathMeasure.getLength();
            if (endLength > totalLength && endLength - totalLength < currentLength + length
                    && currentLength < endLength - totalLength) {
                // The trimmed part wraps around past the end back to the beginning.
                float startValue = startLength > totalLength ? (startLength - totalLength) / length : 0;
                float endValue = Math.min((endLength - totalLength) / length, 1);
                Utils.applyTrimPathIfNeeded(trimPathPath, startValue, endValue, 0);
                canvas.drawPath(trimPathPath, paint);
            } else if (currentLength + length < startLength || currentLength > endLength) {
                // This path lies outside the trimmed part.
            } else if (currentLength + length <= endLength && startLength < currentLength) {
                canvas.drawPath(trimPathPath, paint);
            } else {
                // The trim starts or ends inside this path, so both bounds become fractions of its
                // own length.
                float startValue = startLength < currentLength ? 0 : (startLength - currentLength) / length;
                float endValue = endLength > currentLength + length ? 1f : (endLength - currentLength) / length;
                Utils.applyTrimPathIfNeeded(trimPathPath, startValue, endValue, 0);
                canvas.drawPath(trimPathPath, paint);
            }
            currentLength += length;
        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        path.reset();
        for (int i = 0; i < pathGroups.size(); i++) {
            PathGroup pathGroup = pathGroups.get(i);
            for (int j = 0; j < pathGroup.paths.size(); j++) {
                path.addPath(pathGroup.paths.get(j).getPath(), parentMatrix);
            }
        }
        path.computeBounds(rect, false);
        // Half the stroke lies outside the path, plus a pixel for rounding.
        float halfWidth = widthAnimation.getValue() / 2f + 1;
        outBounds.set(rect.left - halfWidth, rect.top - halfWidth, rect.right + halfWidth, rect.bottom + halfWidth);
    }

    public final void applyDashPatternIfNeeded(Matrix parentMatrix) {
        // With no dash pattern, the path effect of the paint is left as it was.
        if (dashPatternAnimations.isEmpty()) {
            return;
        }
        float scale = Utils.getScale(parentMatrix);
        // Even entries are dashes and odd entries gaps; each is floored, then scaled, so a dash of
        // 0.5 at scale 2 becomes max(0.5, 1) × 2 = 2.
        for (int i = 0; i < dashPatternAnimations.size(); i++) {
            // Dashes under 1px and gaps under 0.1px would make the number of sections explode.
            dashPatternValues[i] = Math.max(dashPatternAnimations.get(i).getValue(), i % 2 == 0 ? 1f : 0.1f) * scale;
        }
        float offset = dashPatternOffsetAnimation == null ? 0f : dashPatternOffsetAnimation.getValue() * scale;
        paint.setPathEffect(new DashPathEffect(dashPatternValues, offset));
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        KeyPathResolver.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        // Only opacity and stroke width can be overridden; other properties, dashes included, are
        // ignored, and a null callback is passed on as it is.
        if (property == LottieProperty.OPACITY) {
            opacityAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.STROKE_WIDTH) {
            widthAnimation.setValueCallback((LottieValueCallback<Float>) callback);
        }
    }

    /** Paths stroked together, cut by one individual trim path or none. */
    public static final class PathGroup {
        public final List<PathContent> paths = new ArrayList<>();
        @Nullable public final MergePaths trimPath;

        public PathGroup(@Nullable MergePaths trimPath) {
            this.trimPath = trimPath;
        }
    }
}
