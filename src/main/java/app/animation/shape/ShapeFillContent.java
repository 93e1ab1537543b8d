/*
 * Draws one gradient over every path that follows it in its content group. The constructor turns
 * the fill model's colour, opacity and start and end points into keyframe animations. It registers
 * them with the layer, which advances them, and listens to them so any change triggers a redraw.
 * setContents gathers the path contents; draw and getBounds merge them into one path under the
 * parent matrix. The shader is rebuilt on each draw from the current animated values.
 */
package app.animation.shape;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.utils.MiscUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Fills the paths after it in its group with a linear or radial gradient. */
public class ShapeFillContent implements DrawingContent, BaseKeyframeAnimation.AnimationListener {
    /**
     * A reused scratch path. draw and getBounds reset and refill it, so it keeps no geometry
     * between calls.
     */
    public final Path path = new Path();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Filled only by setContents, and only from the contents that come after this fill.
     */
    public final List<PathContent> paths = new ArrayList<>();
    public final LottieDrawable drawable;
    public final ShapeFill fill;
    public final BaseKeyframeAnimation<GradientColor, GradientColor> colorAnimation;
    public final BaseKeyframeAnimation<Integer, Integer> opacityAnimation;
    public final BaseKeyframeAnimation<PointF, PointF> startPointAnimation;
    public final BaseKeyframeAnimation<PointF, PointF> endPointAnimation;

    public ShapeFillContent(LottieDrawable drawable, ContentGroup layer, ShapeFill fill) {
        this.drawable = drawable;
        this.fill = fill;
        // Path.reset clears lines and curves but keeps the fill type, so it is set once here.
        path.setFillType(fill.getFillType());
        colorAnimation = fill.getColor().createAnimation();
        opacityAnimation = fill.getOpacity().createAnimation();
        startPointAnimation = fill.getColorStart().createAnimation();
        endPointAnimation = fill.getColorEnd().createAnimation();
        // Registering with the layer lets the layer drive each animation's progress, and listening
        // here turns every value change into a redraw.
        for (BaseKeyframeAnimation<?, ?> animation
                : Arrays.asList(colorAnimation, opacityAnimation, startPointAnimation, endPointAnimation)) {
            layer.addAnimation(animation);
            animation.addUpdateListener(this);
        }
    }

    @Override
    public void onValueChanged() {
        // Only asks for a redraw; the new values are read during the next draw.
        drawable.invalidateSelf();
    }

    @Override
    public String getName() {
        return fill.getName();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        for (int i = 0; i < contentsAfter.size(); i++) {
            if (contentsAfter.get(i) instanceof PathContent) {
                paths.add((PathContent) contentsAfter.get(i));
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (fill.isHidden()) {
            return;
        }
        // Each path is added through parentMatrix, so the merged path is in canvas space.
        path.reset();
        for (int i = 0; i < paths.size(); i++) {
            path.addPath(paths.get(i).getPath(), parentMatrix);
        }
        PointF start = startPointAnimation.getValue();
        PointF end = endPointAnimation.getValue();
        GradientColor gradientColor = colorAnimation.getValue();
        Shader shader;
        // getShapeData yields the gradient type here. Any value other than LINEAR takes the radial
        // branch.
        if (fill.getShapeData() == GradientType.LINEAR) {
            shader = new LinearGradient(start.x, start.y, end.x, end.y, gradientColor.getColors(),
                    gradientColor.getPositions(), Shader.TileMode.CLAMP);
        } else {
            // The radius is the distance from start to end; for example, start (0,0) and end (3,4)
            // give 5.
            float radius = (float) Math.hypot(end.x - start.x, end.y - start.y);
            // RadialGradient rejects a radius of zero or less, so when start equals end the
            // gradient uses 0.001 instead.
            shader = new RadialGradient(start.x, start.y, radius <= 0 ? 0.001f : radius, gradientColor.getColors(),
                    gradientColor.getPositions(), Shader.TileMode.CLAMP);
        }
        // The gradient points are in the shape's own space, so the shader gets the same matrix as
        // the paths.
        shader.setLocalMatrix(parentMatrix);
        paint.setShader(shader);
        // Opacity runs 0 to 100 and parentAlpha 0 to 255. For example, 255 and 50 give
        // 255/255*50/100*255 = 127.5, which truncates to 127.
        int alpha = (int) (parentAlpha / 255f * opacityAnimation.getValue() / 100f * 255);
        // The clamp keeps the alpha legal even when opacity falls outside 0 to 100.
        paint.setAlpha(MiscUtils.clamp(alpha, 0, 255));
        canvas.drawPath(path, paint);
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        path.reset();
        for (int i = 0; i < paths.size(); i++) {
            path.addPath(paths.get(i).getPath(), parentMatrix);
        }
        // With false, Android computes bounds from the path's control points. These enclose the
        // drawn curve and may be larger than it.
        path.computeBounds(outBounds, false);
        // A pixel more on each side for rounding.
        outBounds.set(outBounds.left - 1, outBounds.top - 1, outBounds.right + 1, outBounds.bottom + 1);
    }
}
