/*
 * slotId returns the screen width in px. resolveSlot subtracts 16 dp on each side, converted to px
 * with the display density and rounded.
 */
package app.animation.shape;

import android.content.Context;

/**
 * The size of the Me page's native ad slot: the screen width, less the page's side margins.
 */
public class AdSlotResolver {
    private static final int PAGE_MARGIN_DP = 16;

    /** The full width the slot can take, in px. */
    public static int slotId(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The ad width in px for a slot of the given full width. */
    public static int resolveSlot(Context context, int fullWidth) {
        float density = context.getResources().getDisplayMetrics().density;
        // Example: a full width of 1080 at density 3 gives 1080 - round(96) = 984.
        return fullWidth - Math.round(2 * PAGE_MARGIN_DP * density);
    }
}
