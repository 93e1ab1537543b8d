/*
 * Paints shapes through the stroke-drawing base class, using a linear or radial gradient shader
 * built from three keyframe animations: color stops, start point and end point. The constructor
 * registers each animation with the layer and adds this object as its update listener. On each
 * draw, the current progress of those animations is bucketed into a hash that keys a per-type
 * shader cache, so a shader is built only once per bucket. An optional color callback, installed
 * through addValueCallback, replaces the colors before a new shader is built.
 */
package app.animation.shape;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.model.content.GradientType;

public class GradientFillContent extends BaseStrokeContent {
  public final String contentName;
  public final LongSparseArray<LinearGradient> linearGradientCache = new LongSparseArray<>();
  public final LongSparseArray<RadialGradient> radialGradientCache = new LongSparseArray<>();
  public final RectF gradientBounds = new RectF();
  public final GradientType gradientType;
  /**
   * Number of progress buckets used by getGradientHash: the composition duration divided by 32 and
   * truncated, so a duration of 3200 gives 100.
   */
  public final int cacheSteps;

  public final BaseKeyframeAnimation<GradientColor, GradientColor> colorStops;
  public final BaseKeyframeAnimation<PointF, PointF> startPoint;
  public final BaseKeyframeAnimation<PointF, PointF> endPoint;
  public final boolean hidden;
  /**
   * Set only by addValueCallback for GRADIENT_COLOR; when non-null, its colors override the
   * keyframed ones in shaders built from then on.
   */
  @Nullable public StaticKeyframeAnimation colorAnimation;

  public GradientFillContent(
      LottieDrawable lottieDrawable, ContentGroup layer, GradientFill fill) {
    super(
        lottieDrawable,
        layer,
        fill.getCapType().toPaintCap(),
        fill.getJoinType().toPaintJoin(),
        fill.getMiterLimit(),
        fill.getOpacity(),
        fill.getWidth(),
        fill.getLineDashPattern(),
        fill.getDashOffset());
    contentName = fill.getName();
    gradientType = fill.getGradientType();
    hidden = fill.isHidden();
    cacheSteps = (int) (lottieDrawable.getComposition().getDuration() / 32f);

    colorStops = fill.getGradientColor().createAnimation();
    // Each animation is both added to the layer and given this object as a listener; both points
    // below follow the same pairing.
    colorStops.addUpdateListener(this);
    layer.addAnimation(colorStops);

    startPoint = fill.getStartPoint().createAnimation();
    startPoint.addUpdateListener(this);
    layer.addAnimation(startPoint);
    endPoint = fill.getEndPoint().createAnimation();
    endPoint.addUpdateListener(this);
    layer.addAnimation(endPoint);
  }

  @Override
  public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    if (hidden) {
      return;
    }
    // Fills gradientBounds with this content's bounds under parentMatrix before the shader is
    // chosen.
    getBounds(gradientBounds, parentMatrix, false);
    Shader shader;
    if (gradientType == GradientType.LINEAR) {
      shader = createLinearGradient();
    } else {
      shader = createRadialGradient();
    }
    // The shader takes parentMatrix as its local matrix, so the gradient is transformed by the
    // same matrix that is passed to super.draw.
    shader.setLocalMatrix(parentMatrix);
    paint.setShader(shader);

    super.draw(canvas, parentMatrix, parentAlpha);
  }

  @Override
  public String getName() {
    return contentName;
  }

  public final LinearGradient createLinearGradient() {
    int hash = getGradientHash();
    // On a cache hit the animations are not read at all; shaders stay cached under their hash, so
    // a later colorAnimation change only shows in buckets that were not yet cached.
    LinearGradient gradient = linearGradientCache.get(hash);
    if (gradient != null) {
      return gradient;
    }
    PointF startPoint = this.startPoint.getValue();
    PointF endPoint = this.endPoint.getValue();
    GradientColor gradientColor = colorStops.getValue();
    int[] colors = applyDynamicColors(gradientColor.getColors());
    float[] positions = gradientColor.getPositions();

    gradient =
        new LinearGradient(
            startPoint.x,
            startPoint.y,
            endPoint.x,
            endPoint.y,
            colors,
            positions,
            Shader.TileMode.CLAMP);
    linearGradientCache.put(hash, gradient);
    return gradient;
  }

  public final int getGradientHash() {
    // Each animation's progress is scaled to an int bucket, so progress 0.5 with 100 steps gives
    // 50.
    int startPointProgress = Math.round(startPoint.getProgress() * cacheSteps);
    int endPointProgress = Math.round(endPoint.getProgress() * cacheSteps);
    int colorStopsProgress = Math.round(colorStops.getProgress() * cacheSteps);
    // Each nonzero bucket multiplies the hash by 31 times its value, and zero buckets are skipped
    // so they do not zero the hash; buckets 50, 0 and 10 give 17*31*50*31*10 = 8,168,500, and all
    // zero gives 17.
    int hash = 17;
    if (startPointProgress != 0) {
      hash = hash * 31 * startPointProgress;
    }
    if (endPointProgress != 0) {
      hash = hash * 31 * endPointProgress;
    }
    if (colorStopsProgress != 0) {
      hash = hash * 31 * colorStopsProgress;
    }
    return hash;
  }

  public final RadialGradient createRadialGradient() {
    int hash = getGradientHash();
    RadialGradient gradient = radialGradientCache.get(hash);
    if (gradient != null) {
      return gradient;
    }
    PointF startPoint = this.startPoint.getValue();
    PointF endPoint = this.endPoint.getValue();
    GradientColor gradientColor = colorStops.getValue();
    int[] colors = applyDynamicColors(gradientColor.getColors());
    float[] positions = gradientColor.getPositions();

    // The radius is the distance from the start point to the end point, so a start of (0,0) and an
    // end of (3,4) give 5; CLAMP extends the edge colors beyond it.
    gradient =
        new RadialGradient(
            startPoint.x,
            startPoint.y,
            (float)
                Math.hypot(
                    endPoint.x - startPoint.x,
                    endPoint.y
                        - startPoint.y), // Pythagoras theorem to calculate radius of the circle
            colors,
            positions,
            Shader.TileMode.CLAMP);
    radialGradientCache.put(hash, gradient);
    return gradient;
  }

  /**
   * When the lengths match, the dynamic colors are written into the passed array itself; otherwise
   * a new array of the dynamic length is returned. Without colorAnimation the input is returned
   * unchanged.
   */
  public final int[] applyDynamicColors(int[] colors) {
    if (colorAnimation != null) {
      // The cast requires the callback's value to be an Integer array.
      Integer[] dynamicColors = (Integer[]) colorAnimation.getValue();
      if (colors.length == dynamicColors.length) {
        for (int i = 0; i < colors.length; i++) {
          colors[i] = dynamicColors[i];
        }
      } else {
        colors = new int[dynamicColors.length];
        for (int i = 0; i < dynamicColors.length; i++) {
          colors[i] = dynamicColors[i];
        }
      }
    }
    return colors;
  }

  @Override
  public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
    super.addValueCallback(property, callback);
    // Only GRADIENT_COLOR gets extra handling here; other properties go through the base class
    // alone.
    if (property == LottieProperty.GRADIENT_COLOR) {
      if (colorAnimation != null) {
        // The previous color animation is detached from the layer before it is replaced or
        // cleared, so at most one stays registered.
        layer.removeAnimation(colorAnimation);
      }

      if (callback == null) {
        colorAnimation = null;
      } else {
        colorAnimation = new StaticKeyframeAnimation<>(callback);
        colorAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);
      }
    }
  }
}
