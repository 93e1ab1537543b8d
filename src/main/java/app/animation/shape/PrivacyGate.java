/*
 * Runs the privacy prompt as two dialogs that hand over to each other. Declining the tips shows
 * the reminder, and asking again from the reminder shows the tips afresh, as often as the user
 * likes. Only accept or exit ends the loop, each with a single callback call. check skips both
 * dialogs when AppContext already reports acceptance; nothing here stores that acceptance.
 */
package app.animation.shape;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.mk.uu.voice.change.R;

/**
 * The privacy prompt at start: the user accepts the user agreement and privacy policy, or is reminded that the
 * app needs them and may leave. An acceptance is remembered, so later starts go straight on.
 */
public class PrivacyGate {

    public interface Callback {
        void onReject();

        void onAccept();
    }

    public static void check(Activity activity, Callback callback) {
        if (AppContext.getInstance().isPrivacyAccepted()) {
            callback.onAccept();
            return;
        }
        showTips(activity, callback);
    }

    public static void showTips(Activity activity, Callback callback) {
        Dialog dialog = create(activity, R.layout.voice_dialog_layout_privacy_tips);
        dialog.findViewById(R.id.voice_dialog_privacy_accept).setOnClickListener(v -> {
            // Each button dismisses its dialog before acting, so at most one of the two dialogs is
            // on screen.
            dialog.dismiss();
            callback.onAccept();
        });
        dialog.findViewById(R.id.voice_dialog_privacy_reject).setOnClickListener(v -> {
            dialog.dismiss();
            showRemind(activity, callback);
        });
        dialog.show();
    }

    public static void showRemind(Activity activity, Callback callback) {
        Dialog dialog = create(activity, R.layout.voice_dialog_layout_privacy_remind);
        dialog.findViewById(R.id.voice_dialog_privacy_remind_again).setOnClickListener(v -> {
            dialog.dismiss();
            showTips(activity, callback);
        });
        dialog.findViewById(R.id.voice_dialog_privacy_remind_exit).setOnClickListener(v -> {
            dialog.dismiss();
            callback.onReject();
        });
        dialog.show();
    }

    public static Dialog create(Activity activity, int layoutId) {
        Dialog dialog = new Dialog(activity);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        // Back and outside touches cannot close the dialog, so the user has to pick a button.
        dialog.setCancelable(false);
        return dialog;
    }
}
