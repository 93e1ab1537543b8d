/*
 * Builds its layout in code rather than from XML: a vertical LinearLayout holding the image, the
 * message text and a button image, in that order. A tap on the button closes the dialog and then
 * notifies the optional OnConfirmListener. create constructs and shows in one step, so callers
 * attach the listener to a dialog that is already visible.
 */
package app.animation.shape;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mk.uu.voice.change.R;

/** The voice prompt's dialog: the picture of a voice mode, its message and a button that goes on (shown on create). */
public class VoiceTypeDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Read at tap time, not at construction, so setting it after create has shown the dialog still
     * takes effect; while null, a tap only closes the dialog.
     */
    private OnConfirmListener onConfirmListener;

    public VoiceTypeDialog(Activity activity, int imageResId, String message) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(activity);
        image.setImageResource(imageResId);
        TextView text = new TextView(activity);
        text.setText(message);
        ImageView button = new ImageView(activity);
        button.setImageResource(R.mipmap.voice_youdao_load_btn);
        button.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so the listener always finds it
            // already closed.
            dismiss();
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
        });
        root.addView(image);
        root.addView(text);
        root.addView(button);
        setContentView(root);
    }

    /**
     * Returns the dialog already showing; setOnConfirmListener is expected afterwards.
     */
    public static VoiceTypeDialog create(Activity activity, int imageResId, String message) {
        VoiceTypeDialog dialog = new VoiceTypeDialog(activity, imageResId, message);
        dialog.show();
        return dialog;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }
}
