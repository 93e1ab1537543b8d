/*
 * Immutable model of a gradient fill's animatable properties: gradient colours, opacity, start and
 * end points, fill rule and a hidden flag. A renderer reads these through the getters.
 * createContent binds the model to a drawable and a content group as a ShapeFillContent, which
 * does the drawing.
 */
package app.animation.shape;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.GradientType;

/** A gradient fill ("gf"): gradient colours between a start and an end point, filling the paths. */
public class ShapeFill implements ShapeContent {
  public final AnimatableGradientColor color;
  public final IntegerKeyframeSource opacity;
  /**
   * Despite its name, this holds the Lottie GradientType, which is linear or radial.
   */
  public final GradientType shapeData;
  /**
   * Chooses how overlapping path regions count as inside the fill.
   */
  public final Path.FillType fillType;
  public final String name;
  public final boolean hidden;
  public final PointKeyframeSource colorStart;
  public final PointKeyframeSource colorEnd;

  public ShapeFill(String name, GradientType shapeData,
      Path.FillType fillType,
      AnimatableGradientColor color,
      IntegerKeyframeSource opacity,
      PointKeyframeSource colorStart,
      PointKeyframeSource colorEnd,
      AnimatableFloatValue offset,
      AnimatableFloatValue highlightLength,
      boolean hidden) {
    this.shapeData = shapeData;
    this.fillType = fillType;
    this.color = color;
    this.opacity = opacity;
    this.colorStart = colorStart;
    this.colorEnd = colorEnd;
    this.name = name;
    this.hidden = hidden;
  }

  public PointKeyframeSource getColorEnd() {
    return colorEnd;
  }

  public IntegerKeyframeSource getOpacity() {
    return opacity;
  }

  public PointKeyframeSource getColorStart() {
    return colorStart;
  }

  public AnimatableGradientColor getColor() {
    return color;
  }

  public Path.FillType getFillType() {
    return fillType;
  }

  public GradientType getShapeData() {
    return shapeData;
  }

  public String getName() {
    return name;
  }

  public boolean isHidden() {
    return hidden;
  }

  /**
   * Each call builds a new ShapeFillContent that reads its values from this model.
   */
  @Override public Content createContent(LottieDrawable drawable, ContentGroup contentGroup) {
    return new ShapeFillContent(drawable, contentGroup, this);
  }
}
