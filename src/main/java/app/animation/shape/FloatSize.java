/*
 * Mutable pair of float width and height that defaults to 1 by 1, matches values exactly and
 * prints as width, "x", height.
 */
package app.animation.shape;

public class FloatSize {
    public float width;
    public float height;

    public FloatSize() {
        this(1.0f, 1.0f);
    }

    public FloatSize(float f, float f2) {
        this.width = f;
        this.height = f2;
    }

    public float getWidth() {
        return this.width;
    }

    @Override
    public String toString() {
        return getWidth() + "x" + getHeight();
    }

    public float getHeight() {
        return this.height;
    }

    public boolean matches(float f, float f2) {
        // Exact == comparison with no tolerance, so sizes computed in different ways may fail to
        // match, and NaN never matches.
        return this.width == f && this.height == f2;
    }

    public void setSize(float f, float f2) {
        this.width = f;
        this.height = f2;
    }
}
