/*
 * A dialog that asks the user for a name. The constructor inflates the layout, looks up the input
 * field, wires the cancel and confirm buttons, and sets the content view, in that order. Confirm
 * trims the text: empty text shows a toast and keeps the dialog open, while a non-empty name goes
 * to the listener and then the dialog closes. showDialog creates the dialog and shows it centered.
 */
package app.animation.shape;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.mk.uu.voice.change.R;

public class VoiceSaveNameDialog extends Dialog {

    public View contentView;
    public EditText nameInput;
    /**
     * This may be null. submit checks it and still dismisses the dialog.
     */
    public OnSaveListener listener;


    public VoiceSaveNameDialog(@NonNull Context context,OnSaveListener listener) {
        super(context);
        this.listener = listener;
        // This runs after the listener is stored, so the buttons it binds can already reach the
        // listener.
        setupView(context);
    }

    public final void initNameInput() {
        nameInput = contentView.findViewById(R.id.voice_dialog_save_name_input_et);
    }

    public final void bindButtons() {
        contentView.findViewById(R.id.voice_dialog_save_name_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        contentView.findViewById(R.id.voice_dialog_save_name_sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    public final void showCentered() {
        show();

        // 设置居中、自适应大小
        Window dialogWindow = getWindow();
        // getWindow can return null, so the window and its attributes are checked before they are
        // changed.
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            if (lp != null) {
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
            }
        }
    }


    public static void showDialog(Activity activity, OnSaveListener listener) {
        VoiceSaveNameDialog dialog = new VoiceSaveNameDialog(activity,listener);
        dialog.showCentered();
    }

    public final void setupView(Context context) {
        // Inflating with a null root means no parent layout params are applied to the view.
        contentView = LayoutInflater.from(context).inflate(R.layout.voice_dialog_layout_voice_save_name_dialog, null);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // Color.parseColor throws IllegalArgumentException if the decoded text is not a color
            // it accepts.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor(StringDecoder.decode(""))));
        }

        // Both lookups need contentView to be inflated first. The view is attached afterwards with
        // setContentView.
        initNameInput();
        bindButtons();

        setContentView(contentView);
    }

    public final void submit() {
        // Trimming makes whitespace-only input count as empty.
        String name = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastHelper.showFallbackToast(StringDecoder.decode(""));
            return;
        }

        if (listener != null) {
            listener.onSave(name);
        }

        dismiss();
    }

    public interface OnSaveListener {
        void onSave(String name);
    }
}
