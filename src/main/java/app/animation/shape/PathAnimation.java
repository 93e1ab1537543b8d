package app.animation.shape;

import android.graphics.Path;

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
    KeyPathResolver.getPathFromData(tempShapeData, path);

    return path;
  }
}
