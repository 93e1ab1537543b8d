/*
 * Shows a tips dialog with a title, a message, a close icon and up to two action buttons, all from
 * one inflated layout. The constructor runs initialize, which inflates the layout, sets the window
 * background, looks up the child views, attaches click handlers and only then sets the content
 * view. The static showSimple and showWithButtons each build the dialog, fill its texts, set the
 * listener and show it in one call. Each button click dismisses the dialog first and then notifies
 * the ActionListener, while the close icon only dismisses.
 */
package app.animation.shape;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sdk.payment.R;

public class CommonTipsDialog extends Dialog {

    public TextView contentView;
    public TextView leftButton;
    public TextView rightButton;
    public View rightButtonSpacer;
    public View rootView;
    public TextView titleView;
    public ImageView closeButton;
    /**
     * Set through setListener after construction; the click lambdas read it at click time, so it
     * can be replaced any time before a press.
     */
    public ActionListener listener;

    /**
     * Its callbacks fire after dismiss has been called, so the dialog is already closing when they
     * run.
     */
    public interface ActionListener {
        void onLeftClick();

        void onRightClick();
    }

    public CommonTipsDialog(@NonNull Context context) {
        super(context);
        initialize(context);
    }

    @SuppressLint("StringFormatMatches")
    public final void initialize(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.pay_dialog_layout_common_tips, null);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(
                    new ColorDrawable(Color.parseColor(StringDecoder.decode("")))
            );
        }
        // bindViews must run before bindClickListeners, because the listeners are attached to the
        // views it looks up.
        bindViews();
        bindClickListeners();
        setContentView(rootView);
    }

    @SuppressLint("")
    public final void bindViews() {
        titleView = rootView.findViewById(R.id.dialog_common_title_tv);
        contentView = rootView.findViewById(R.id.dialog_common_content_tv);
        leftButton = rootView.findViewById(R.id.dialog_common_left_btn);
        rightButton = rootView.findViewById(R.id.dialog_common_right_btn);
        rightButtonSpacer = rootView.findViewById(R.id.dialog_common_right_btn_margin);
        closeButton = rootView.findViewById(R.id.dialog_common_close_iv);
    }

    public final void bindClickListeners() {
        closeButton.setOnClickListener(v -> dismiss());
        leftButton.setOnClickListener(v -> {
            dismiss();
            listener.onLeftClick();
        });
        rightButton.setOnClickListener(v -> {
            dismiss();
            listener.onRightClick();
        });
    }

    public void setListener(CommonTipsDialog.ActionListener l) {
        this.listener = l;
    }

    /**
     * Only the title and message are set, so button labels and visibility stay as inflated from
     * the layout.
     */
    public static CommonTipsDialog showSimple(Context context, String title, String content, ActionListener listener) {
        CommonTipsDialog dialog = new CommonTipsDialog(context);
        dialog.setTitleAndContent(title, content);
        dialog.setListener(listener);
        dialog.show();
        return dialog;
    }

    public static CommonTipsDialog showWithButtons(Context context, String title, String content, String leftText, String rightText, CommonTipsDialog.ActionListener listener) {
        CommonTipsDialog dialog = new CommonTipsDialog(context);
        dialog.setAllTexts(title, content, leftText, rightText);
        dialog.setListener(listener);
        dialog.show();
        return dialog;
    }

    public final void setTitleAndContent(String title, String content) {
        titleView.setText(title);
        contentView.setText(content);
    }

    public final void setAllTexts(String title, String content, String leftText, String rightText) {
        setTitleAndContent(title, content);
        // An empty or null left label hides the left button and the spacer before the right
        // button, giving a one-button dialog; the right button is not hidden here.
        if (TextUtils.isEmpty(leftText)) {
            leftButton.setVisibility(View.GONE);
            rightButtonSpacer.setVisibility(View.GONE);
        }
        // The text is still set on a hidden left button; GONE views take no space, so this has no
        // visible effect.
        leftButton.setText(leftText);
        rightButton.setText(rightText);
    }

}
