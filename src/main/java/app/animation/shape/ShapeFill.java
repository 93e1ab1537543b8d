package app.animation.shape;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;

public class ShapeFill implements ShapeContent {
  public final ColorValue color;
  public final IntegerKeyframeSource opacity;
  public final ShapeData shapeData;
  public final Path.FillType fillType;
  public final String name;
  public final boolean hidden;
  public final ColorPointValue colorStart;
  public final ColorPointValue colorEnd;

  public ShapeFill(String name, ShapeData shapeData,
      Path.FillType fillType,
      ColorValue color,
      IntegerKeyframeSource opacity,
      ColorPointValue colorStart,
      ColorPointValue colorEnd,
      AnimatableValue offset,
      AnimatableValue highlightLength,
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

  public ColorPointValue getColorEnd() {
    return colorEnd;
  }

  public IntegerKeyframeSource getOpacity() {
    return opacity;
  }

  public ColorPointValue getColorStart() {
    return colorStart;
  }

  public ColorValue getColor() {
    return color;
  }

  public Path.FillType getFillType() {
    return fillType;
  }

  public ShapeData getShapeData() {
    return shapeData;
  }

  public String getName() {
    return name;
  }

  public boolean isHidden() {
    return hidden;
  }

  @Override public Content3 createContent(LottieDrawable drawable, ContentGroup contentGroup) {
    return new ShapeFillContent(drawable, contentGroup, this);
  }
}
