package app.animation.shape;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

/**
 * Immutable description of a star or polygon shape. Each createContent call builds a new
 * PolystarContent for the given drawable.
 */
public class PolystarShape implements ShapeContent {
    public final String name;

    public final PolystarType type;
    public final AnimatableValue points;
    public final AnimatablePathValue<PointF, PointF> position;
    public final AnimatableValue rotation;
    public final AnimatableValue innerRadius;
    public final AnimatableValue outerRadius;
    public final AnimatableValue innerRoundness;
    public final AnimatableValue outerRoundness;

    public final boolean hidden;

    public PolystarShape(String name, PolystarType type, AnimatableValue points,
                         AnimatablePathValue<PointF, PointF> position, AnimatableValue rotation, AnimatableValue innerRadius,
                         AnimatableValue outerRadius, AnimatableValue innerRoundness, AnimatableValue outerRoundness, boolean hidden) {
        this.name = name;
        this.type = type;
        this.points = points;
        this.position = position;
        this.rotation = rotation;
        this.innerRadius = innerRadius;
        this.outerRadius = outerRadius;
        this.innerRoundness = innerRoundness;
        this.outerRoundness = outerRoundness;
        this.hidden = hidden;
    }

    public AnimatableValue getInnerRadius() {
        return innerRadius;
    }

    public AnimatableValue getPoints() {
        return points;
    }

    public PolystarType getType() {
        return type;
    }

    public AnimatablePathValue<PointF, PointF> getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public AnimatableValue getInnerRoundness() {
        return innerRoundness;
    }

    public AnimatableValue getOuterRadius() {
        return outerRadius;
    }

    public AnimatableValue getOuterRoundness() {
        return outerRoundness;
    }

    public AnimatableValue getRotation() {
        return rotation;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override
    public Content createContent(LottieDrawable LottieDrawable, ContentGroup contentGroup) {
        return new PolystarContent(LottieDrawable, contentGroup, this);
    }

    /**
     * The numeric values are the codes stored in the animation data: 1 is a star, 2 is a polygon.
     */
    public enum PolystarType {
        STAR(1),
        POLYGON(2);

        public final int value;

        PolystarType(int value) {
            this.value = value;
        }

        /**
         * An unrecognised code returns null instead of throwing, so callers must handle a null
         * type.
         */
        public static PolystarType fromValue(int value) {
            for (PolystarType type : PolystarType.values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }
}
