package app.animation.shape;

import android.widget.Toast;

/**
 * Short and long toasts on the application context (call on the main thread).
 */
public class ToastUtil {

    public static void show(String text) {
        Toast.makeText(AppHolder.getInstance().getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String text) {
        Toast.makeText(AppHolder.getInstance().getContext(), text, Toast.LENGTH_LONG).show();
    }
}
