/*
 * Each field is set on its own, so one can stay -1 while the other is given.
 */
package app.animation.shape;

/**
 * The size a native ad is asked for (-1 when the caller gives none).
 */
public final class AdRequestParams {
    public int width = -1;
    public int height = -1;
}
