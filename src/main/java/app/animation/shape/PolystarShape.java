/*
 * Holds an immutable description of a star or polygon shape: its name, its kind, and animatable
 * values for point count, position, rotation, inner and outer radius and roundness, plus a hidden
 * flag. The constructor stores each argument without checking it, and the getters hand the same
 * references back. createContent turns this model into a PolystarContent bound to the given
 * LottieDrawable and ContentGroup, which uses these values when rendering.
 */
package app.animation.shape;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

public class PolystarShape implements ShapeContent {
    public final String name;

    public final PolystarType type;
    public final AnimatablePathValue points;
    /**
     * Unlike the other values, this one is typed to PointF for both keyframe and result.
     */
    public final AnimatablePathValue<PointF, PointF> position;
    public final AnimatablePathValue rotation;
    public final AnimatablePathValue innerRadius;
    public final AnimatablePathValue outerRadius;
    public final AnimatablePathValue innerRoundness;
    public final AnimatablePathValue outerRoundness;

    public final boolean hidden;

    public PolystarShape(String name, PolystarType type, AnimatablePathValue points,
                         AnimatablePathValue<PointF, PointF> position, AnimatablePathValue rotation, AnimatablePathValue innerRadius,
                         AnimatablePathValue outerRadius, AnimatablePathValue innerRoundness, AnimatablePathValue outerRoundness, boolean hidden) {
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

    public AnimatablePathValue getInnerRadius() {
        return innerRadius;
    }

    public AnimatablePathValue getPoints() {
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

    public AnimatablePathValue getInnerRoundness() {
        return innerRoundness;
    }

    public AnimatablePathValue getOuterRadius() {
        return outerRadius;
    }

    public AnimatablePathValue getOuterRoundness() {
        return outerRoundness;
    }

    public AnimatablePathValue getRotation() {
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
     * Maps the numeric codes 1 and 2 to STAR and POLYGON.
     */
    public enum PolystarType {
        STAR(1),
        POLYGON(2);

        public final int value;

        PolystarType(int value) {
            this.value = value;
        }

        /**
         * Scans every constant for a matching code. An unknown code such as 3 yields null, so
         * callers must handle a missing type.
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
