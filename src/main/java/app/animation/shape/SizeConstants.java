/*
 * Pixel sizes computed once at class load from dp values through DensityUtils.dpToPx; several
 * share the same input.
 */
package app.animation.shape;

public class SizeConstants {
    /**
     * The int cast drops the fraction, so 30.25 becomes 30.
     */
    public static final int SIZE_4 = (int) DensityUtils.dpToPx(4.0f);
    public static final int SIZE_11 = (int) DensityUtils.dpToPx(11.0f);
    public static final int SIZE_5 = (int) DensityUtils.dpToPx(5.0f);
    public static final int SIZE_5_B = (int) DensityUtils.dpToPx(5.0f);
    public static final int SIZE_4_B = (int) DensityUtils.dpToPx(4.0f);
    public static final int SIZE_4_C = (int) DensityUtils.dpToPx(4.0f);
}
