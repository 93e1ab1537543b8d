/*
 * Shows a floating list of delay options, marks the one currently chosen, and saves a new choice
 * when a row is tapped. The constructor loads the last saved seconds from PrefsStore, using 2 when
 * nothing is stored, into selectedSecond. convert compares each row's seconds with selectedSecond
 * to decide the highlight. selectDelay writes the tapped value, updates selectedSecond, redraws
 * every row and then tells the optional listener.
 */
package com.mk.uu.voice.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mk.uu.voice.bean.DelayVoicePlayInfoBean;
import com.mk.uu.voice.change.R;
import com.sdk.globals.payment.bean.BaseItemBean;

import java.util.List;

import app.animation.shape.AppHolder;
import app.animation.shape.Logger4;
import app.animation.shape.PrefsStore;
import app.animation.shape.StringLookup;

public class VoiceDelayFloatAdapter extends BaseMultiItemQuickAdapter<BaseItemBean, BaseViewHolder> {
    /**
     * Preference key that selectDelay writes the chosen seconds under.
     */
    public static final String DELAY_KEY = StringLookup.decode("");
    /**
     * Seconds of the highlighted row; the value -1 makes convert highlight the row at position 0
     * instead.
     */
    public int selectedSecond;
    /**
     * Optional callback that may stay null; selectDelay checks it before calling.
     */
    public OnDelaySelectListener listener;

    public VoiceDelayFloatAdapter(List<BaseItemBean> data) {
        super(data);
        addItemType(1, R.layout.voice_item_delay_float);
        selectedSecond = PrefsStore.getInstance(AppHolder.get().getContext())
                .getInt(StringLookup.decode(""), 2);//2秒 获取上次选中的值
    }

    @Override
    public void convert(BaseViewHolder holder, BaseItemBean bean) {
        if (bean.getItemType() == 1) {
            DelayVoicePlayInfoBean delayVoicePlayInfoBean = (DelayVoicePlayInfoBean) bean;
            if (holder.getAdapterPosition() == 0) {
                holder.setText(R.id.voice_item_layout_delay_voice_play_tv, StringLookup.decode(""));
            } else {
                holder.setText(R.id.voice_item_layout_delay_voice_play_tv, delayVoicePlayInfoBean.getText());
            }
            // The indicator and text colour are reset first because holders are recycled and may
            // still show the highlight of a row bound earlier.
            holder.getView(R.id.voice_item_layout_delay_voice_select).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.voice_item_layout_delay_voice_play_tv)).setTextColor(Color.parseColor(StringLookup.decode("")));
            // For example, with selectedSecond 3 only the row whose getSecond() is 3 gets the
            // indicator and highlight colour; with -1 the first row gets them.
            if (selectedSecond == delayVoicePlayInfoBean.getSecond()
                    || (selectedSecond == -1 && holder.getAdapterPosition() == 0)) {
                Logger4.log(StringLookup.decode("") + selectedSecond + StringLookup.decode("") + holder.getAdapterPosition());
                holder.getView(R.id.voice_item_layout_delay_voice_select).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.voice_item_layout_delay_voice_play_tv)).setTextColor(Color.parseColor(StringLookup.decode("")));
            }

            holder.setText(R.id.voice_item_layout_delay_voice_play_tv, delayVoicePlayInfoBean.getText());
            // The listener is set again on every bind so that it captures the bean now shown by
            // this recycled holder.
            holder.getView(R.id.voice_item_layout_delay_voice_play_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectDelay(holder, delayVoicePlayInfoBean);
                }
            });
        }
    }

    /**
     * The value is saved before the field changes, and notifyDataSetChanged rebinds all rows so
     * the old highlight is cleared and the new one drawn; the listener runs last, after the list
     * has been updated.
     */
    public final void selectDelay(BaseViewHolder holder, DelayVoicePlayInfoBean delayVoicePlayInfoBean) {
        PrefsStore.getInstance(AppHolder.get().getContext()).putInt2(DELAY_KEY, delayVoicePlayInfoBean.getSecond());
        selectedSecond = delayVoicePlayInfoBean.getSecond();
        notifyDataSetChanged();
        // Copied into a local so the null check and the call use the same reference.
        OnDelaySelectListener current = listener;
        if (current != null) {
            // The position is read from the holder at click time, not captured when the row was
            // bound.
            current.onDelaySelected(holder.getAdapterPosition(), delayVoicePlayInfoBean);
        }
    }

    public interface OnDelaySelectListener {
        void onDelaySelected(int position, DelayVoicePlayInfoBean delayVoicePlayInfoBean);
    }
}
