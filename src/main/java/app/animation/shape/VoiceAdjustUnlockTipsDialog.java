/*
 * A dialog that offers one or two sounds to pick and shows a randomly chosen set of title, content
 * and tip texts. The constructor inflates the layout and binds the views and click handlers.
 * setData then stores the sound list and fills the views, so it must run before any row is tapped.
 * Tapping a row reports that sound to the listener and closes the dialog. The close button only
 * closes it, and the not-remind button records a flag through AppPrefs before closing. showDialog
 * constructs the dialog, calls setData and then show, in that order.
 */
package app.animation.shape;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mk.uu.voice.bean.VoiceAdjustPersonSoundListBean;
import com.mk.uu.voice.change.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * 资源解锁提示Dialog
 */
public class VoiceAdjustUnlockTipsDialog extends Dialog {

    /**
     * The three arrays are parallel: one random index picks the entry at the same position in
     * each, so contents and tips must be at least as long as titles.
     */
    public static final String[] titles = new String[4];
    public static final String[] contents = new String[4];
    public static final String[] tips = new String[4];

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        titles[0] = StringDecoder.decode("");
        titles[1] = StringDecoder.decode("");
        titles[2] = StringDecoder.decode("");
        titles[3] = StringDecoder.decode("");
        contents[0] = StringDecoder.decode("");
        contents[1] = StringDecoder.decode("");
        contents[2] = StringDecoder.decode("");
        contents[3] = StringDecoder.decode("");
        tips[0] = StringDecoder.decode("");
        tips[1] = StringDecoder.decode("");
        tips[2] = StringDecoder.decode("");
        tips[3] = StringDecoder.decode("");
    }

    /**
     * Callback that receives the sound the user tapped.
     */
    public interface SoundSelectListener {

        void onSoundSelected(VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean soundInfoBean);
    }

    public View rootView;
    public TextView titleText;
    public TextView contentText;
    public TextView tipText;
    public TextView notRemindButton;
    public ImageView closeButton;
    public ImageView desc1Image;
    public ImageView desc2Image;
    public TextView name1Text;
    public TextView name2Text;
    public RelativeLayout root1Layout;
    public RelativeLayout root2Layout;
    public RelativeLayout parent2Layout;

    public SoundSelectListener listener;
    /**
     * Set by setData; bindData and the row clicks read index 0 and index 1, so the list must hold
     * at least one entry.
     */
    public ArrayList<VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean> sounds;

    /**
     * Views are inflated and bound here, so they exist before setData fills them.
     */
    public VoiceAdjustUnlockTipsDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public final void bindViews() {
        titleText = rootView.findViewById(R.id.voice_dialog_adjust_unlock_tips_title);
        contentText = rootView.findViewById(R.id.voice_dialog_adjust_unlock_tips_content);
        tipText = rootView.findViewById(R.id.voice_dialog_adjust_unlock_tips_text);
        notRemindButton = rootView.findViewById(R.id.voice_dialog_adjust_unlock_tips_not_remind);
        closeButton = rootView.findViewById(R.id.voice_dialog_adjust_unlock_tips_close);
        desc1Image = rootView.findViewById(R.id.voice_dialog_adjust_unlock_tips_desc1);
        name1Text = rootView.findViewById(R.id.voice_dialog_adjust_unlock_tips_name1);
        desc2Image = rootView.findViewById(R.id.voice_dialog_adjust_unlock_tips_desc2);
        name2Text = rootView.findViewById(R.id.voice_dialog_adjust_unlock_tips_name2);
        // Only the second parent is kept as a field, because bindData hides only that one.
        RelativeLayout parent1Layout = rootView.findViewById(R.id.voice_dialog_adjust_unlock_tips_parent1);
        root1Layout = rootView.findViewById(R.id.voice_dialog_adjust_unlock_tips_root1);
        parent2Layout = rootView.findViewById(R.id.voice_dialog_adjust_unlock_tips_parent2);
        root2Layout = rootView.findViewById(R.id.voice_dialog_adjust_unlock_tips_root2);
        // Runs after every lookup above, because the handlers use the close and not-remind buttons
        // and both row layouts.
        bindClickListeners();
    }

    public final void bindClickListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        notRemindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPrefs.markHidden(StringDecoder.decode(""));
                dismiss();
            }
        });
        root1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // With no listener set, a tap only dismisses the dialog.
                    listener.onSoundSelected(sounds.get(0));
                }
                dismiss();
            }
        });
        root2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Index 1 exists only when two sounds were given; with one sound, bindData
                    // hides this row's parent.
                    listener.onSoundSelected(sounds.get(1));
                }
                dismiss();
            }
        });
    }

    public final void bindData() {
        // nextInt(4) yields 0 to 3; for example, 2 selects titles[2], contents[2] and tips[2]
        // together.
        int random = new Random().nextInt(titles.length);
        titleText.setText(titles[random]);
        contentText.setText(contents[random]);
        tipText.setText(tips[random]);
        VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean sound1 = sounds.get(0);
        desc1Image.setImageResource(sound1.getImageResId());
        name1Text.setText(sound1.getName());
        // Only exactly two sounds fill the second row. Any other size, including more than two,
        // hides parent2Layout and shows just the first sound.
        if (sounds.size() == 2) {
            VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean sound2 = sounds.get(1);
            desc2Image.setImageResource(sound2.getImageResId());
            name2Text.setText(sound2.getName());
        } else {
            parent2Layout.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the stored list and refills every view, picking a new random text set.
     */
    public void setData(int position, ArrayList<VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean> sounds) {
        this.sounds = sounds;
        bindData();
    }

    public void setListener(SoundSelectListener listener) {
        this.listener = listener;
    }

    @SuppressLint("StringFormatMatches")
    public final void initView(Context context) {
        // Inflated with no parent and installed as the content only after the window background is
        // set.
        rootView = LayoutInflater.from(context).inflate(R.layout.voice_dialog_layout_adjust_unlock_tips, null);
        Window window = getWindow();
        if (window != null) {
            // The background color is applied only when the dialog has a window.
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor(StringDecoder.decode(""))));
        }
        bindViews();
        // bindViews searches rootView directly, so it can run before the view becomes the dialog's
        // content.
        setContentView(rootView);
    }

    /**
     * A listener set on the returned dialog after show still takes effect, because each click
     * reads the field when it happens.
     */
    public static VoiceAdjustUnlockTipsDialog showDialog(Context context, int position, ArrayList<VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean> sounds) {
        VoiceAdjustUnlockTipsDialog dialog = new VoiceAdjustUnlockTipsDialog(context);
        dialog.setData(position, sounds);
        dialog.show();
        return dialog;
    }
}
