/*
 * Shows toasts built from a plain TextView: white text on a translucent black background, with
 * size and position taken from static fields. The send overloads change those fields for every
 * toast shown afterwards, until they are changed again.
 */
package app.animation.shape;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The app's own toast (ToastHelper's path where the system toast is not used): the text size and the gravity set
 * with send(..) apply to the texts shown after; sendText shows briefly, sendFallbackText longer.
 */
public final class NativeLog {

    private static int textSizeSp = 14;
    /**
     * -1 means no gravity was set, so the toast keeps its default placement.
     */
    private static int gravity = -1;
    private static int xOffset;
    private static int yOffset;

    /** The text size, in sp, of the next toasts. */
    public static void send(int sizeSp) {
        textSizeSp = sizeSp;
    }

    /** Where the next toasts appear (a Gravity value and offsets in pixels). */
    public static void send(int gravity, int xOffset, int yOffset) {
        NativeLog.gravity = gravity;
        NativeLog.xOffset = xOffset;
        NativeLog.yOffset = yOffset;
    }

    public static void sendText(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void sendFallbackText(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(String text, int duration) {
        // AppHolder must already hold a context before any toast is shown.
        Context context = AppHolder.getInstance().getContext();
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(textSizeSp);
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundColor(0xCC000000);
        // Turns 12 dp into pixels: at density 2 this gives 24 px of horizontal padding and 12 px
        // of vertical padding.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration);
        if (gravity != -1) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        toast.show();
    }
}
