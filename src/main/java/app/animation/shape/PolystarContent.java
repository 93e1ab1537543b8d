/*
 * Builds and caches the Android Path for an animated Lottie polygon or star. The constructor makes
 * a keyframe animation from each shape property, adds it to the ContentGroup and listens to it, so
 * any value change clears the cache and asks the LottieDrawable to redraw. getPath rebuilds the
 * shape only when the cache is stale: it draws around the origin, shifts the result to the
 * animated position, then applies the merge paths collected in setContents. addValueCallback sends
 * property overrides to the matching animation.
 */
package app.animation.shape;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.KeyPath;

import java.util.List;

public class PolystarContent
        implements PathContent, BaseKeyframeAnimation.AnimationListener, KeyPathElement {
  public final Path path = new Path();
  public final LottieDrawable drawable;
  public final PolystarShape.PolystarType type;
  public final BaseKeyframeAnimation<?, Float> points;
  public final BaseKeyframeAnimation<?, PointF> position;
  public final BaseKeyframeAnimation<?, Float> rotation;
  /**
   * innerRadius and innerRoundness exist only for STAR and are null for POLYGON.
   */
  @Nullable public final BaseKeyframeAnimation<?, Float> innerRadius;
  public final BaseKeyframeAnimation<?, Float> outerRadius;
  @Nullable public final BaseKeyframeAnimation<?, Float> innerRoundness;
  public final BaseKeyframeAnimation<?, Float> outerRoundness;

  public final String name;
  public final boolean hidden;

  /**
   * Set by getPath after a rebuild and cleared by invalidate.
   */
  public boolean pathValid;
  public PathModifierSet compoundTrimPath = new PathModifierSet();

  public PolystarContent(LottieDrawable lottieDrawable, ContentGroup contentGroup, PolystarShape starShape) {
    drawable = lottieDrawable;
    name = starShape.getName();
    type = starShape.getType();
    hidden = starShape.isHidden();

    points = starShape.getPoints().createAnimation();
    position = starShape.getPosition().createAnimation();
    rotation = starShape.getRotation().createAnimation();
    outerRadius = starShape.getOuterRadius().createAnimation();
    outerRoundness = starShape.getOuterRoundness().createAnimation();
    // Only STAR reads the inner properties. The same type check guards the add and listener calls
    // below, because these fields are null otherwise.
    if (type == PolystarShape.PolystarType.STAR) {
      innerRadius = starShape.getInnerRadius().createAnimation();
      innerRoundness = starShape.getInnerRoundness().createAnimation();
    } else {
      innerRadius = null;
      innerRoundness = null;
    }

    contentGroup.addAnimation(points);
    contentGroup.addAnimation(position);
    contentGroup.addAnimation(rotation);
    contentGroup.addAnimation(outerRadius);
    contentGroup.addAnimation(outerRoundness);
    if (type == PolystarShape.PolystarType.STAR) {
      contentGroup.addAnimation(innerRadius);
      contentGroup.addAnimation(innerRoundness);
    }

    points.addUpdateListener(this);
    position.addUpdateListener(this);
    rotation.addUpdateListener(this);
    outerRadius.addUpdateListener(this);
    outerRoundness.addUpdateListener(this);
    if (type == PolystarShape.PolystarType.STAR) {
      innerRadius.addUpdateListener(this);
      innerRoundness.addUpdateListener(this);
    }
  }

  @Override
  public void onValueChanged() {
    invalidate();
  }

  @Override
  public String getName() {
    return name;
  }


  @Override
  public Path getPath() {
    if (pathValid) {
      return path;
    }

    path.reset();

    // A hidden shape yields an empty path. It is still marked valid, so it is not rebuilt until a
    // value changes.
    if (hidden) {
      pathValid = true;
      return path;
    }

    switch (type) {
      case STAR:
        createStarPath();
        break;
      case POLYGON:
        createPolygonPath();
        break;
      default:
        break;
    }
    path.close();

    compoundTrimPath.apply(path);

    pathValid = true;
    return path;
  }

  /**
   * Walks around the centre alternating between outer and inner radius, two vertices per point. A
   * fractional point count adds a shortened partial point where the outline starts and ends.
   */
  public final void createStarPath() {
    float numPointsF = points.getValue();
    double currentAngle =
        rotation == null ? 0 : rotation.getValue();

    // Subtracting 90 degrees makes zero rotation start at the top: at -90 degrees, cos and sin
    // give (0, -r), and y grows downward on Android.
    currentAngle = Math.toRadians(currentAngle - 90);

    float anglePerPoint = (float) (2 * Math.PI / numPointsF);
    float halfAnglePerPoint = anglePerPoint / 2f;

    // This is the fractional part of the point count. For 5.5 points it is 0.5, anglePerPoint is
    // 2π/5.5 ≈ 1.142 rad, and the start angle moves by 0.571 * 0.5 ≈ 0.286 rad.
    float partialPointAmount = numPointsF - (int) numPointsF;
    if (partialPointAmount != 0) {
      currentAngle += halfAnglePerPoint * (1f - partialPointAmount);
    }

    float outerRadius = this.outerRadius.getValue();
    float innerRadius = this.innerRadius.getValue();

    float outerRoundedness = 0;
    if (outerRoundness != null) {
      outerRoundedness = outerRoundness.getValue() / 100f;
    }

    float innerRoundedness = 0;
    if (innerRoundness != null) {
      innerRoundedness = innerRoundness.getValue() / 100f;
    }

    float x;
    float y;

    float previousX;
    float previousY;
    float partialPointRadius = 0;
    // With a partial point the outline starts between the two radii. For inner 20, outer 40 and
    // amount 0.5 the radius is 20 + 0.5 * 20 = 30, and only anglePerPoint * 0.5 / 2 is stepped.
    if (partialPointAmount != 0) {
      partialPointRadius = innerRadius + partialPointAmount * (outerRadius - innerRadius);
      x = (float) (partialPointRadius * Math.cos(currentAngle));
      y = (float) (partialPointRadius * Math.sin(currentAngle));
      path.moveTo(x, y);
      currentAngle += anglePerPoint * partialPointAmount / 2f;
    } else {
      x = (float) (outerRadius * Math.cos(currentAngle));
      y = (float) (outerRadius * Math.sin(currentAngle));
      path.moveTo(x, y);
      currentAngle += halfAnglePerPoint;
    }

    boolean longSegment = false;
    // The point count is rounded up and doubled: 5 points give 10 iterations, 5.5 give 12. The
    // first loop vertex uses the inner radius because the start point already used the outer or
    // partial one.
    double numPoints = Math.ceil(numPointsF) * 2;
    for (int i = 0; i < numPoints; i++) {
      float radius = longSegment ? outerRadius : innerRadius;
      float dTheta = halfAnglePerPoint;
      // For a partial star the second-to-last step is shortened, and the last vertex uses
      // partialPointRadius, the same radius as the start.
      if (partialPointRadius != 0 && (double) i == numPoints - 2) {
        dTheta = anglePerPoint * partialPointAmount / 2f;
      }
      if (partialPointRadius != 0 && (double) i == numPoints - 1) {
        radius = partialPointRadius;
      }
      previousX = x;
      previousY = y;
      x = (float) (radius * Math.cos(currentAngle));
      y = (float) (radius * Math.sin(currentAngle));

      if (innerRoundedness == 0 && outerRoundedness == 0) {
        path.lineTo(x, y);
      } else {

        // Each handle direction is the vertex's radius angle minus 90 degrees, which is
        // perpendicular to the line from the centre.
        float cp1Theta = (float) (Math.atan2(previousY, previousX) - Math.PI / 2f);
        float cp1Dx = (float) Math.cos(cp1Theta);
        float cp1Dy = (float) Math.sin(cp1Theta);

        float cp2Theta = (float) (Math.atan2(y, x) - Math.PI / 2f);
        float cp2Dx = (float) Math.cos(cp2Theta);
        float cp2Dy = (float) Math.sin(cp2Theta);

        // r rounds the previous vertex and ir the current one. On a long segment the previous
        // vertex is inner and the current one outer; otherwise it is the reverse.
        float r = longSegment ? innerRoundedness : outerRoundedness;
        float ir = longSegment ? outerRoundedness : innerRoundedness;
        float cp1Radius = longSegment ? innerRadius : outerRadius;
        float cp2Radius = longSegment ? outerRadius : innerRadius;

        // 0.47829 scales the control point length for rounded corners
        float cp1x = cp1Dx * (cp1Radius * r * 0.47829f);
        float cp1y = cp1Dy * (cp1Radius * r * 0.47829f);
        float cp2x = cp2Dx * (cp2Radius * ir * 0.47829f);
        float cp2y = cp2Dy * (cp2Radius * ir * 0.47829f);

        // On the first and last segments, the partial point's handles are scaled by
        // partialPointAmount, so a half point gets half-length handles there.
        if (partialPointAmount != 0) {
          if (i == 0) {
            cp1x *= partialPointAmount;
            cp1y *= partialPointAmount;
          } else if ((double) i == numPoints - 1) {
            cp2x *= partialPointAmount;
            cp2y *= partialPointAmount;
          }
        }


        path.cubicTo(previousX - cp1x, previousY - cp1y, x + cp2x, y + cp2y, x, y);
      }

      currentAngle += dTheta;
      longSegment = !longSegment;
    }

    // The geometry is built around the origin and moved to the animated position only at the end.
    PointF position = this.position.getValue();
    path.offset(position.x, position.y);
    path.close();
  }

  /**
   * Draws a regular polygon on the outer radius. The point count is floored, so 5.7 gives a
   * pentagon with theta = 2π/5 ≈ 1.257 rad.
   */
  public final void createPolygonPath() {
    int numPoints = (int) Math.floor(points.getValue());
    double currentAngle = rotation == null ? 0 : rotation.getValue();
    currentAngle = Math.toRadians(currentAngle - 90);
    double theta = (float) (2 * Math.PI / numPoints);
    float roundedness = outerRoundness.getValue() / 100f;
    float radius = outerRadius.getValue();

    float x;
    float y;
    float previousX;
    float previousY;

    x = (float) (radius * Math.cos(currentAngle));
    y = (float) (radius * Math.sin(currentAngle));
    path.moveTo(x, y);
    // The loop steps one theta per vertex. Its last iteration lands back on the start angle, which
    // completes numPoints edges.
    currentAngle += theta;

    for (int i = 0; i < numPoints; i++) {
      previousX = x;
      previousY = y;
      x = (float) (radius * Math.cos(currentAngle));
      y = (float) (radius * Math.sin(currentAngle));

      if (roundedness != 0) {

        float cp1Theta = (float) (Math.atan2(previousY, previousX) - Math.PI / 2f);
        float cp1Dx = (float) Math.cos(cp1Theta);
        float cp1Dy = (float) Math.sin(cp1Theta);

        float cp2Theta = (float) (Math.atan2(y, x) - Math.PI / 2f);
        float cp2Dx = (float) Math.cos(cp2Theta);
        float cp2Dy = (float) Math.sin(cp2Theta);

        // Polygon handles use a fixed factor of 0.25 times radius times roundedness: radius 100
        // and roundness 50 (0.5) give handles 12.5 long.
        float cp1x = radius * roundedness * 0.25f * cp1Dx;
        float cp1y = radius * roundedness * 0.25f * cp1Dy;
        float cp2x = radius * roundedness * 0.25f * cp2Dx;
        float cp2y = radius * roundedness * 0.25f * cp2Dy;

        path.cubicTo(previousX - cp1x, previousY - cp1y, x + cp2x, y + cp2y, x, y);
      } else {
        path.lineTo(x, y);
      }

      currentAngle += theta;
    }

    PointF position = this.position.getValue();
    path.offset(position.x, position.y);
    path.close();
  }

  /**
   * Marks the cached path stale and asks the drawable to redraw, so the next getPath call rebuilds
   * it.
   */
  public final void invalidate() {
    pathValid = false;
    drawable.invalidateSelf();
  }

  @Override
  public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    // Only contents before this shape are scanned, and only MergePaths of type SIMULTANEOUSLY are
    // kept. This shape is also registered as each one's listener.
    for (int i = 0; i < contentsBefore.size(); i++) {
      Content content = contentsBefore.get(i);
      if (content instanceof MergePaths) {
        MergePaths mergePath = (MergePaths) content;
        if (mergePath.getType() == MergeMode.Type.SIMULTANEOUSLY) {
          compoundTrimPath.addTrimPath(mergePath);
          mergePath.addListener(this);
        }
      }
    }
  }


  @Override
  public void resolveKeyPath(
      KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
    KeyPathResolver.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
  }

  @Override
  public <T> void addValueCallback(
      T property, @Nullable LottieValueCallback<T> callback) {
    // Properties are matched by reference. Inner radius and inner roundness callbacks are dropped
    // when those animations are null, as for polygons, and unknown properties are ignored.
    if (property == LottieProperty.POLYSTAR_POINTS) {
      points.setValueCallback((LottieValueCallback<Float>) callback);
    } else if (property == LottieProperty.POLYSTAR_ROTATION) {
      rotation.setValueCallback((LottieValueCallback<Float>) callback);
    } else if (property == LottieProperty.POSITION) {
      position.setValueCallback((LottieValueCallback<PointF>) callback);
    } else if (property == LottieProperty.POLYSTAR_INNER_RADIUS && innerRadius != null) {
      innerRadius.setValueCallback((LottieValueCallback<Float>) callback);
    } else if (property == LottieProperty.POLYSTAR_OUTER_RADIUS) {
      outerRadius.setValueCallback((LottieValueCallback<Float>) callback);
    } else if (property == LottieProperty.POLYSTAR_INNER_ROUNDNESS && innerRoundness != null) {
      innerRoundness.setValueCallback((LottieValueCallback<Float>) callback);
    } else if (property == LottieProperty.POLYSTAR_OUTER_ROUNDNESS) {
      outerRoundness.setValueCallback((LottieValueCallback<Float>) callback);
    }
  }
}
