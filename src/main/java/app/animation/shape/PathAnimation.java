/*
 * Turns ShapeData keyframes into an animated Path by interpolating the start and end shapes at the
 * keyframe progress and converting the result with MiscUtils.getPathFromData.
 */
package app.animation.shape;

import com.airbnb.lottie.value.Keyframe;

import android.graphics.Path;

import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.utils.MiscUtils;

import java.util.List;

public class PathAnimation extends BaseKeyframeAnimation<ShapeData, Path> {
  public final ShapeData tempShapeData = new ShapeData();
  public final Path path = new Path();

  public PathAnimation(List<Keyframe<ShapeData>> keyframes) {
    super(keyframes);
  }

  @Override
  public Path getValue(Keyframe<ShapeData> keyframe, float keyframeProgress) {
    ShapeData startShapeData = keyframe.startValue;
    ShapeData endShapeData = keyframe.endValue;

    tempShapeData.interpolateBetween(startShapeData, endShapeData, keyframeProgress);
    MiscUtils.getPathFromData(tempShapeData, path);

    return path;
  }
}
