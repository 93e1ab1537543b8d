/*
 * Builds and shows a dialog asking for the floating-window permission, with a title, an
 * HTML-formatted tip from string resources, and cancel and confirm buttons. The constructor
 * inflates the layout and wires the buttons through initView, so the view is ready before create
 * calls show. Each button first tells the optional listener, passing the current autoDismiss
 * value, and then dismisses the dialog in every case; the help button is hidden.
 */
package app.animation.shape;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mk.uu.voice.change.R;

public class FloatPermissionDialog extends Dialog {

    /**
     * Public and mutable, so it can be swapped after construction; a null listener just skips the
     * callbacks.
     */
    public FloatPermissionListener listener;
    /**
     * Only forwarded to the listener; the dialog dismisses itself on either button whatever this
     * holds.
     */
    public boolean autoDismiss = true;

    public FloatPermissionDialog(@NonNull Context context, FloatPermissionListener listener) {
        super(context);
        this.listener = listener;
        initView(context);
    }

    public static FloatPermissionDialog create(Context context, FloatPermissionListener listener) {
        FloatPermissionDialog dialog = new FloatPermissionDialog(context, listener);
        dialog.show();
        return dialog;
    }

    /**
     * Final because the constructor calls it, so a subclass cannot override it and run before its
     * own fields are set.
     */
    public final void initView(Context context) {
        View mainView = ((LayoutInflater) context.getSystemService(StringDecoder.decode("")))
                .inflate(R.layout.voice_dialog_layout_float_permission_apply, null);
        Window window = getWindow();
        // getWindow can return null, so the background is only replaced when a window exists.
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor(StringDecoder.decode(""))));
        }
        TextView titleTv = mainView.findViewById(R.id.voice_float_permission_apply_title);
        titleTv.setText(StringDecoder.decode(""));
        TextView contentTv1 = mainView.findViewById(R.id.voice_float_permission_apply_content1);
        contentTv1.setText(Html.fromHtml(context.getString(R.string.voice_record_permission_tip_first)));
        mainView.findViewById(R.id.voice_float_permission_apply_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onCancel(autoDismiss);
                }
                dismiss();
            }
        });
        mainView.findViewById(R.id.voice_float_permission_apply_help).setVisibility(View.GONE);
        mainView.findViewById(R.id.voice_float_permission_apply_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onSure(autoDismiss);
                }
                dismiss();
            }
        });
        setContentView(mainView);
    }

    public interface FloatPermissionListener {
        void onCancel(boolean autoDismiss);

        void onSure(boolean autoDismiss);
    }
}
