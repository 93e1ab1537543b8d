/*
 * Dialog showing a VIP guide layout with a close button and a go button; go opens targetUrl
 * through SwitchManager and then closes. The view is inflated and its clicks wired in the
 * constructor, and showFor builds and shows a dialog in one call. Every dismiss, from either
 * button or elsewhere, tags the go text view.
 */
package app.animation.shape;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mk.uu.voice.change.R;

public class VipGuideDialog extends Dialog {
    public ImageView closeButton;
    public RelativeLayout goLayout;
    public TextView goText;
    public String targetUrl;

    public VipGuideDialog(@NonNull Context context, String targetUrl) {
        super(context);
        this.targetUrl = targetUrl;
        initView(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the super call on each dismiss, marking the go text view with true under the
        // animation-state tag id.
        goText.setTag(R.id.voice_view_tag_animation_state, true);
    }

    public final void showCentered() {
        show();
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.gravity = Gravity.CENTER;
            }
            // Writes the changed params back to the window, full width and wrapped height,
            // centered; this runs after show().
            window.setAttributes(attributes);
        }
    }

    public static void showFor(Activity activity, String targetUrl) {
        new VipGuideDialog(activity, targetUrl).showCentered();
    }

    public final void initView(Context context) {
        // Inflated without a parent, so the layout's root params are not applied here;
        // setContentView below attaches the view to the dialog.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.voice_dialog_open_vip_guide, null);
        Window window = this.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor(StringCodec.decode(""))));
        }

        closeButton = dialogView.findViewById(R.id.voice_dialog_open_vip_guide_close_iv);
        goLayout = dialogView.findViewById(R.id.voice_dialog_open_vip_guide_go_root);
        goText = dialogView.findViewById(R.id.voice_dialog_open_vip_guide_go_tv);

        // Must follow the findViewById calls, since the listeners are set on closeButton and
        // goLayout.
        bindClicks();

        setContentView(dialogView);
    }

    public final void bindClicks() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        goLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // targetUrl is passed as the constructor received it; the constructor does not
                // check it for null.
                SwitchManager.instance.open(getContext(), targetUrl);
                dismiss();
            }
        });
    }
}
