/*
 * Shows a permission request dialog built from an inflated layout: a looked-up title,
 * HTML-formatted body text from a string resource, a hidden help view and two buttons. Cancel and
 * confirm each call the Callback2 with the cancellable flag and then dismiss the dialog.
 * showDialog constructs and shows it in one step.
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

/**
 * 浮窗权限申请弹窗
 */
public class FloatPermissionDialog2 extends Dialog {
    /**
     * The constructor sets this to true, and it is only passed through to the callbacks; it is not
     * applied to the Dialog's own setCancelable.
     */
    public boolean cancellable;
    public Callback2 listener;

    public FloatPermissionDialog2(@NonNull Context context, Callback2 listener) {
        super(context);
        cancellable = true;
        this.listener = listener;
        // The click handlers read listener when a button is clicked, not when they are built, so
        // replacing the public field later still takes effect.
        initView(context);
    }

    /**
     * 显示弹窗
     *
     * @param mContext      上下文
     * @param mConfirmStart 按钮点击回调
     */
    public static FloatPermissionDialog2 showDialog(Context mContext, Callback2 mConfirmStart) {
        FloatPermissionDialog2 dialog = new FloatPermissionDialog2(mContext, mConfirmStart);
        dialog.show();
        return dialog;
    }

    public final void initView(Context context) {
        // The system service name comes from StringLookup, and the result is cast to
        // LayoutInflater.
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(StringLookup.lookup(""));
        View rootView = mLayoutInflater.inflate(R.layout.voice_dialog_layout_float_permission_apply, null);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor(StringLookup.lookup(""))));
        }
        TextView mTitle = rootView.findViewById(R.id.voice_float_permission_apply_title);
        mTitle.setText(StringLookup.lookup(""));

        TextView mContent1 = rootView.findViewById(R.id.voice_float_permission_apply_content1);
        mContent1.setText(Html.fromHtml(context.getString(R.string.voice_record_permission_tip_for_page)));
        // 取消按钮
        rootView.findViewById(R.id.voice_float_permission_apply_cancel).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The callback runs before dismiss, so it sees the dialog still
                            // showing.
                            listener.onCancel(cancellable);
                        }
                        dismiss();
                    }
                });
        // The layout's help view is never shown by this dialog.
        rootView.findViewById(R.id.voice_float_permission_apply_help).setVisibility(View.GONE);
        // 确定按钮
        rootView.findViewById(R.id.voice_float_permission_apply_sure).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onConfirm(cancellable);
                        }
                        dismiss();
                    }
                });
        setContentView(rootView);
    }

    public interface Callback2 {
        void onCancel(boolean cancellable);

        void onConfirm(boolean cancellable);
    }
}
