/*
 * Shows a two-button tips dialog with the rating text and keeps one preference flag, which only
 * the right button sets.
 */
package app.animation.shape;

import android.app.Activity;
import android.app.Dialog;

import com.mk.uu.voice.change.R;

/**
 * Asks the user to rate the app: "go" opens the app market and the prompt is not offered again.
 */
public class ScoreGuideDialog {
    private static final String KEY_HIDDEN = "score_guide_hidden";

    public static boolean isScoreGuideHidden() {
        // The flag defaults to false, so the prompt counts as not hidden until the user taps go.
        return PrefsHelper.getBoolean(KEY_HIDDEN, false);
    }

    public static Dialog show(Activity activity) {
        return CommonTipsDialog.showWithButtons(activity, activity.getString(R.string.me_score_title),
                activity.getString(R.string.me_score_content), activity.getString(R.string.me_score_later),
                activity.getString(R.string.me_score_go), new CommonTipsDialog.ActionListener() {
                    // The left button does nothing here, so the flag stays unset and the prompt
                    // may be offered again.
                    @Override
                    public void onLeftClick() {
                    }

                    @Override
                    public void onRightClick() {
                        // The flag is saved before the market opens, so it stays set even if
                        // opening the market throws.
                        PrefsHelper.putBoolean(KEY_HIDDEN, true);
                        DeviceUtils2.openAppMarket(activity);
                    }
                });
    }
}
