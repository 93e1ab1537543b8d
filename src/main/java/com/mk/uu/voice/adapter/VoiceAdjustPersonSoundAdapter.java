/*
 * Shows voice (person) sound items as list rows, badges paid sounds the user lacks, and keeps one
 * selected row. convert binds rows, records holders by adapter position and sends clicks to
 * selectItem. selectItem may open the VIP guide, the unlock tips dialog from pickRandomVipSounds,
 * or the purchase page; otherwise it moves the highlight and calls the listener. Unlike the
 * background adapter, access is checked with PermissionChecker.checkLegacy and tapping the
 * selected row keeps it selected, while the click counter and shown-once flag in
 * VoiceAdjustActivity are shared.
 */
package com.mk.uu.voice.adapter;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mk.uu.voice.bean.VoiceAdjustPersonSoundListBean;
import com.mk.uu.voice.change.R;
import com.mk.uu.voice.ui.act.VoiceAdjustActivity;
import com.sdk.globals.payment.bean.BaseItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.animation.shape.AppPrefs;
import app.animation.shape.Logger4;
import app.animation.shape.OnAdjustSoundSelectedListener;
import app.animation.shape.PermissionChecker;
import app.animation.shape.Router;
import app.animation.shape.SplashConfigManager;
import app.animation.shape.StringLookup;
import app.animation.shape.VipGuideDialog;
import app.animation.shape.VoiceAdjustUnlockTipsDialog;

/**
 * 声音调整-人声：适配器
 */
public class VoiceAdjustPersonSoundAdapter extends BaseMultiItemQuickAdapter<BaseItemBean, BaseViewHolder> {

    // Paywall visibility flag: when false, the lock badge is hidden for paid sounds.
    public final boolean showUnlockIcon = true;

    /**
     * Adapter position of the highlighted row, or RecyclerView.NO_POSITION (-1) before the first
     * choice; once set, selectItem never clears it.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;

    /**
     * Holder last bound per adapter position, filled in convert, so selectItem can reset the old
     * row directly; a position with no entry yields null.
     */
    public SparseArray<BaseViewHolder> viewHolders = new SparseArray<>();
    /**
     * Host screen for the VIP guide and unlock tips dialogs.
     */
    public Activity activity;

    public VoiceAdjustPersonSoundAdapter(Activity activity, List<BaseItemBean> data) {
        super(data);
        this.activity = activity;
        // Registers only item type 1; convert casts every item to the sound bean.
        addItemType(1, R.layout.voice_item_layout_voice_person_adjust);
    }

    /**
     * 人声VIP列表随机取两条
     */
    public final ArrayList<VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean> pickRandomVipSounds() {
        // Keeps sounds flagged VIP (value 1) that checkLegacy does not grant, and returns at most
        // two; an empty list makes selectItem skip the tips dialog.
        ArrayList<VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean> result = new ArrayList<>();
        ArrayList<VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean> vipSounds = new ArrayList<>();
        for (BaseItemBean item : getData()) {
            VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean bean = (VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean) item;
            if (bean.getSoundEffectsIsVip() == 1 && !PermissionChecker.checkLegacy(bean.getId())) {
                vipSounds.add(bean);
            }
        }
        // Two or fewer candidates are returned as they are, so the random draw needs at least
        // three.
        if (vipSounds.size() <= 2) {
            result.addAll(vipSounds);
        } else {
            // Repeats random draws until two distinct beans are collected; e.g. with 4 candidates,
            // draws 1, 1, 2 keep entries 1 and 2.
            while (result.size() < 2) {
                VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean bean = vipSounds.get(new Random().nextInt(vipSounds.size()));
                if (!result.contains(bean)) {
                    result.add(bean);
                }
            }
        }
        return result;
    }

    /**
     * 获取选择项，不存在返回null
     */
    public VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean getSelectedItem() {
        // Null when nothing is chosen; otherwise selectedPosition must be a valid index into
        // getData().
        if (selectedPosition == RecyclerView.NO_POSITION) {
            return null;
        }
        return (VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean) getData().get(selectedPosition);
    }

    /**
     * item 选择
     */
    public final void selectItem(final BaseViewHolder holder, BaseItemBean baseItemBean) {
        // Called on every click, ahead of the isDismissed test further down.
        AppPrefs.markDismissed(StringLookup.get(""));
        VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean adjustPersonSoundInfoBean = (VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean) baseItemBean;
        if (adjustPersonSoundInfoBean.getSoundEffectsIsVip() == 0) {
            // Free clicks add id plus 20000, e.g. id 7 becomes 20007, which differs from 10007
            // added by the background adapter; a VIP click clears the counter.
            VoiceAdjustActivity.freeSoundClicks.add(adjustPersonSoundInfoBean.getId() + 20000);
        } else {
            VoiceAdjustActivity.freeSoundClicks.clear();
        }
        boolean isDebug = SplashConfigManager.isDebugEnabled();
        // Locked VIP sounds needing the higher tier open the VIP guide and return when
        // isDebugEnabled is true; otherwise the flow continues.
        if (adjustPersonSoundInfoBean.getSoundEffectsIsVip() != 0 && !PermissionChecker.checkLegacy(adjustPersonSoundInfoBean.getId())) {
            if (adjustPersonSoundInfoBean.getVoiceNeedSuperVip() != 0) {
                if (isDebug) {
                    VipGuideDialog.showFor(activity, StringLookup.get(""));
                    return;
                }
            }
        }
        // Shows the tips dialog, type 0 here, when the shared unlockTipsShown flag is unset and
        // the counter holds more than two entries, then sets the flag; the clicked sound is
        // neither selected nor reported.
        if (!AppPrefs.isDismissed(StringLookup.get(""))) {
            if (!VoiceAdjustActivity.unlockTipsShown && VoiceAdjustActivity.freeSoundClicks.size() > 2) {
                ArrayList<VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean> vipPersonSounds = pickRandomVipSounds();
                if (vipPersonSounds.size() > 0) {
                    VoiceAdjustUnlockTipsDialog.showDialog(activity, 0, vipPersonSounds)
                            .setListener(new VoiceAdjustUnlockTipsDialog.SoundSelectListener() {
                                @Override
                                public void onSoundSelected(VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean sound) {
                                    // A sound picked in the dialog leads to the purchase page.
                                    openVipPurchase(sound);
                                }
                            });
                    VoiceAdjustActivity.unlockTipsShown = true;
                    return;
                }
            }
        }
        // A VIP sound still locked here leads to the purchase page and is not selected.
        if (adjustPersonSoundInfoBean.getSoundEffectsIsVip() != 0 && !PermissionChecker.checkLegacy(adjustPersonSoundInfoBean.getId())) {
            openVipPurchase(adjustPersonSoundInfoBean);
            return;
        }
        // The old row is reset first: frame hidden and image alpha back to 1.
        int prePosition = selectedPosition;
        selectedPosition = holder.getAdapterPosition();
        BaseViewHolder preHolder = viewHolders.get(prePosition);
        Logger4.debug(StringLookup.get("") + preHolder);
        if (preHolder != null) {
            preHolder.getView(R.id.voice_item_adjust_person_sound_select_fl).setVisibility(View.GONE);
            preHolder.getView(R.id.voice_item_adjust_person_sound_desc_iv).setAlpha(1f);
        }

        // No toggle-off here: tapping the selected row keeps it selected and calls the listener
        // again.
        holder.getView(R.id.voice_item_adjust_person_sound_select_fl).setVisibility(View.VISIBLE);
        holder.getView(R.id.voice_item_adjust_person_sound_desc_iv).setAlpha(1f);
        // Listener is optional; selection works without one.
        if (listener != null) {
            listener.onPersonSoundSelected(holder.getAdapterPosition(), adjustPersonSoundInfoBean);
        }
    }

    public OnAdjustSoundSelectedListener getListener() {
        return listener;
    }

    @Override
    public void convert(final BaseViewHolder holder, BaseItemBean baseItemBean) {
        // Recorded before binding so selectItem can find this holder by position.
        viewHolders.put(holder.getAdapterPosition(), holder);
        final VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean adjustPersonSoundInfoBean = (VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean) baseItemBean;

        ImageView unlockIv = holder.getView(R.id.voice_item_adjust_person_sound_unlock_iv);
        int isVip = adjustPersonSoundInfoBean.getSoundEffectsIsVip();
        int superVip = adjustPersonSoundInfoBean.getVoiceNeedSuperVip();
        unlockIv.setVisibility(View.VISIBLE);
        // Free sounds or ones checkLegacy grants hide the badge; paid ones with superVip 0 stay
        // visible with no image set here; paid ones needing the higher tier show the VIP symbol.
        if (isVip == 0 || PermissionChecker.checkLegacy(adjustPersonSoundInfoBean.getId())) {
            unlockIv.setImageResource(R.drawable.voice_adjust_package_already_symbol_icon);
            unlockIv.setVisibility(View.GONE);
        } else {
            if (superVip == 0) {
                if (!showUnlockIcon) {
                    unlockIv.setVisibility(View.GONE);
                }
            } else {
                unlockIv.setImageResource(R.drawable.voice_adjust_package_vip_symbol);
            }
        }

        holder.setText(R.id.voice_item_adjust_person_sound_name_tv, adjustPersonSoundInfoBean.getName());
        ImageView descIv = holder.getView(R.id.voice_item_adjust_person_sound_desc_iv);
        descIv.setImageResource(adjustPersonSoundInfoBean.getImageResId());
        // Alpha is reset on each bind because holders are reused.
        descIv.setAlpha(1f);

        // Hidden by default so reused holders show no stale frame; only selectedPosition's row
        // shows it.
        holder.getView(R.id.voice_item_adjust_person_sound_select_fl).setVisibility(View.GONE);
        if (selectedPosition == holder.getAdapterPosition()) {
            holder.getView(R.id.voice_item_adjust_person_sound_select_fl).setVisibility(View.VISIBLE);
            descIv.setAlpha(1f);
        }

        // 元素点击
        holder.getView(R.id.voice_item_adjust_person_sound_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectItem reads the holder's current adapter position when the click happens.
                selectItem(holder, baseItemBean);
            }
        });

    }

    /**
     * 去订阅支付页面
     */
    public final void openVipPurchase(VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean bjb) {
        // Opens the purchase route with the adapter's context; the key comes from StringLookup.
        Router.Companion.navigate(getContext(), StringLookup.get(""));
    }

    /**
     * Receives onPersonSoundSelected for each successful selection; may be null.
     */
    public OnAdjustSoundSelectedListener listener;

    public void setListener(OnAdjustSoundSelectedListener listener) {
        this.listener = listener;
    }

}
