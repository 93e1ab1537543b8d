/*
 * Hides the soft keyboard when a press lands outside the focused text field. hideKeyboardOnTouch
 * reacts only to ACTION_DOWN events. It asks isTouchOutsideEditText whether the point lies beyond
 * the focused EditText's bounds. If so, it hides the input method through hideSoftInput, using
 * that view's window token.
 */
package app.animation.shape;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    /**
     * Hide keyboard when parent view click
     * 
     */
    public static void hideKeyboardOnTouch(Activity activity, MotionEvent ev){
        try {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View focusedView = activity.getCurrentFocus();
                // A null or non-EditText focus makes this return false, so focusedView is
                // dereferenced only when it is an EditText.
                if (isTouchOutsideEditText(focusedView, ev)) {
                    hideSoftInput(focusedView.getWindowToken(), activity);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Check touch is outside of edit text or not
     */
    public static boolean isTouchOutsideEditText(View v, MotionEvent event) {
        boolean isOutside = false;
        if (v instanceof EditText) {
            int scrcoords[] = { 0, 0 };
            // The field's position in its window forms the box the touch is tested against. A
            // field at x 100 with width 200 counts x 150 as inside and x 300 as outside.
            v.getLocationInWindow(scrcoords);

            // The comparisons are strict, so a touch exactly on an edge counts as outside.
            isOutside = !(event.getX() > scrcoords[0]
                    && event.getX() < scrcoords[0] + v.getWidth()
                    && event.getY() > scrcoords[1]
                            && event.getY() < scrcoords[1] + v.getHeight());
        }
        return isOutside;
    }

    /** Hide keyboard */
    public static void hideSoftInput(IBinder token, Context context) {
        // A null token means there is no window to hide the keyboard from, so nothing is done.
        if (token != null) {
            InputMethodManager im =
                    (InputMethodManager) context
                            .getSystemService(StringLookup.decode(
                                    ""));
            // HIDE_NOT_ALWAYS leaves a keyboard showing if it was originally opened with
            // SHOW_FORCED.
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
