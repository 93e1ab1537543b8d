/*
 * Dialog that asks the user about voice sharing. It inflates its layout and wires three buttons in
 * the constructor, so it is ready before show. Confirm and "do not remind" each report showAgain
 * to the listener and then dismiss. "Do not remind" also records a flag through AppPrefs.markFlag.
 * The help link opens a WebViewActivity and leaves the dialog open.
 */
package app.animation.shape;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.mk.uu.voice.change.R;
import com.mk.uu.voice.common.ui.act.WebViewActivity;

/**
 * 声优申请提醒
 */

public class VoiceShareTipsDialog extends Dialog {

    /**
     * May be null. Both button handlers check for null before calling it.
     */
    public VoiceShareTipsListener listener;

    /**
     * Starts true and nothing in this class changes it, so listeners get its current value as set
     * by outside code.
     */
    public boolean showAgain = true;

    public interface VoiceShareTipsListener{
        /**
         * 提示按钮
         */
        void onConfirm(boolean isShowAgain);

        /**
         * 不再提醒
         */
        void onNotRemind(boolean isShowAgain);
    }

    public VoiceShareTipsDialog(@NonNull Context context, VoiceShareTipsListener listener) {
        super(context);
        this.listener = listener;
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(""));
        View view = mInflater.inflate(R.layout.voice_dialog_layout_share_voice_tips, null);
        Window window = getWindow();
        if (window != null) {
            // The background is replaced only when the dialog has a window. The color comes from a
            // decoded string.
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor(StringDecoder.decode(""))));
        }
        view.findViewById(R.id.voice_share_voice_tips_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // The listener runs before dismiss, so the dialog is still showing while the
                    // callback executes.
                    listener.onConfirm(showAgain);
                }
                VoiceShareTipsDialog.this.dismiss();
            }
        });
        view.findViewById(R.id.voice_share_voice_tips_not_remind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onNotRemind(showAgain);
                }
                // 声优申请不在提示
                AppPrefs.markFlag();
                VoiceShareTipsDialog.this.dismiss();
            }
        });
        view.findViewById(R.id.voice_share_voice_tips_apply_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens help without dismissing, so the user comes back to the dialog.
                WebViewActivity.start(getContext(), StringDecoder.decode(""), StringDecoder.decode(""));
            }
        });
        setContentView(view);
    }

    /**
     * Builds and shows the dialog in one call, and returns it so the caller can dismiss it later.
     */
    public static VoiceShareTipsDialog show(Context context,VoiceShareTipsListener listener){
        VoiceShareTipsDialog dialog = new VoiceShareTipsDialog(context,listener);
        dialog.show();
        return dialog;
    }
}
