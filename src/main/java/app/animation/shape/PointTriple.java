/*
 * Holds three mutable PointF points that callers update in place through the setters.
 */
package app.animation.shape;

import android.graphics.PointF;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)

public class PointTriple {

    /**
     * The fields are final but the PointF objects are mutable, and the getters hand out these same
     * instances, so changes through them show up here.
     */
    public final PointF firstPoint;
    public final PointF secondPoint;
    public final PointF thirdPoint;

    /**
     * Keeps the given PointF objects without copying, so the caller's points and this triple share
     * state.
     */
    public PointTriple(PointF first, PointF second, PointF third) {
        this.firstPoint = first;
        this.secondPoint = second;
        this.thirdPoint = third;
    }

    /**
     * All three points start at (0, 0).
     */
    public PointTriple() {
        this.firstPoint = new PointF();
        this.secondPoint = new PointF();
        this.thirdPoint = new PointF();
    }

    public void setFirstPoint(float x, float y) {
        this.firstPoint.set(x, y);
    }

    public void setThirdPoint(float x, float y) {
        this.thirdPoint.set(x, y);
    }

    public void setSecondPoint(float x, float y) {
        this.secondPoint.set(x, y);
    }

    public PointF getFirstPoint() {
        return this.firstPoint;
    }

    public PointF getThirdPoint() {
        return this.thirdPoint;
    }

    public PointF getSecondPoint() {
        return this.secondPoint;
    }

}
