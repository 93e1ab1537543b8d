/*
 * Shows person-sound items as list rows, puts a lock badge on paid sounds the user lacks, and
 * tracks one selected row. convert fills each row, stores its holder in viewHolders by adapter
 * position and routes clicks to selectItem. selectItem then opens the VIP guide, the unlock tips
 * dialog built by pickRandomVipSounds, or the purchase page, or it moves the highlight and reports
 * the choice to the listener. The click counter and shown-once flag are static fields of
 * VoiceAdjustActivity, shared with the person-sound adapter.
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
 * 声音调整-背景音：适配器
 */
public class VoiceAdjustBgSoundAdapter extends BaseMultiItemQuickAdapter<BaseItemBean, BaseViewHolder> {

    // Paywall visibility flag: when false, the lock badge is hidden for paid sounds.
    public final boolean showUnlockIcon = true;

    /**
     * Adapter position of the highlighted row, or RecyclerView.NO_POSITION (-1) when none;
     * selectItem sets it and convert reads it to redraw the highlight on rebind.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;
    /**
     * Host screen handed to the VIP guide and unlock tips dialogs.
     */
    public Activity activity;

    /**
     * Holder last bound at each adapter position, filled by convert; selectItem reads the previous
     * position here to hide its highlight without a rebind, and a miss gives null, which it
     * checks.
     */
    public SparseArray<BaseViewHolder> viewHolders = new SparseArray<>();

    public VoiceAdjustBgSoundAdapter(Activity activity, List<BaseItemBean> data, RecyclerView recyclerView) {
        super(data);
        this.activity = activity;
        // Only item type 1 is registered, and convert binds only that type.
        addItemType(1, R.layout.voice_item_layout_voice_bg_adjust);
    }

    /**
     * 背景音频VIP列表随机取2条
     */
    public final ArrayList<VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean> pickRandomVipSounds() {
        // Gathers sounds flagged VIP (value 1) that PermissionChecker.checkPrimary does not grant,
        // then returns up to two of them; an empty result makes selectItem skip the tips dialog.
        ArrayList<VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean> result = new ArrayList<>();
        ArrayList<VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean> vipSounds = new ArrayList<>();
        for (BaseItemBean item : getData()) {
            VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean bean = (VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean) item;
            if (bean.getSoundEffectsIsVip() == 1 && !PermissionChecker.checkPrimary(bean.getId())) {
                vipSounds.add(bean);
            }
        }
        // With two or fewer candidates all are returned in list order, so the random loop runs
        // only when at least three exist.
        if (vipSounds.size() <= 2) {
            result.addAll(vipSounds);
        } else {
            // Draws random indexes until two different beans are held, dropping repeats via
            // contains; e.g. with 5 candidates, draws 3, 3, 0 keep entries 3 and 0.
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
        // Returns null with no selection; otherwise selectedPosition must still index getData(),
        // as get and the cast run unchecked.
        if (selectedPosition == RecyclerView.NO_POSITION) {
            return null;
        }
        return (VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean) getData().get(selectedPosition);
    }

    public final void selectItem(final BaseViewHolder holder, BaseItemBean baseItemBean) {
        // Runs on every click, before the isDismissed check below.
        AppPrefs.markDismissed(StringLookup.get(""));
        VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean adjustPersonSoundInfoBean = (VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean) baseItemBean;
        // A free click adds its id offset by 10000, so id 7 gives 10007, apart from the person
        // adapter's 20007; a VIP click empties the shared counter.
        if (adjustPersonSoundInfoBean.getSoundEffectsIsVip() == 0) {
            VoiceAdjustActivity.freeSoundClicks.add(adjustPersonSoundInfoBean.getId() + 10000);
        } else {
            VoiceAdjustActivity.freeSoundClicks.clear();
        }
        boolean isDebug = SplashConfigManager.isDebugEnabled();
        // A locked VIP sound that also needs the higher tier shows the VIP guide and stops, but
        // only when isDebugEnabled returned true; otherwise control falls through.
        if (adjustPersonSoundInfoBean.getSoundEffectsIsVip() != 0 && !PermissionChecker.checkPrimary(adjustPersonSoundInfoBean.getId())) {
            if (adjustPersonSoundInfoBean.getVoiceNeedSuperVip() != 0) {
                if (isDebug) {
                    VipGuideDialog.showFor(activity, StringLookup.get(""));
                    return;
                }
            }
        }
        // The tips dialog needs the shared unlockTipsShown flag unset and more than two counter
        // entries, e.g. a third free click in a row; once shown the flag blocks it again, and the
        // tapped sound is neither selected nor reported.
        if (!AppPrefs.isDismissed(StringLookup.get(""))) {
            if (!VoiceAdjustActivity.unlockTipsShown && VoiceAdjustActivity.freeSoundClicks.size() > 2) {
                ArrayList<VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean> vipBgSounds = pickRandomVipSounds();
                if (vipBgSounds.size() > 0) {
                    VoiceAdjustUnlockTipsDialog.showDialog(activity, 1, vipBgSounds)
                            .setListener(new VoiceAdjustUnlockTipsDialog.SoundSelectListener() {
                                @Override
                                public void onSoundSelected(VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean sound) {
                                    // Choosing a sound in the dialog goes to the purchase page.
                                    openVipPurchase(sound);
                                }
                            });
                    VoiceAdjustActivity.unlockTipsShown = true;
                    return;
                }
            }
        }
        // Any VIP sound still locked at this point goes to the purchase page instead of being
        // selected.
        if (adjustPersonSoundInfoBean.getSoundEffectsIsVip() != 0 && !PermissionChecker.checkPrimary(adjustPersonSoundInfoBean.getId())) {
            openVipPurchase(adjustPersonSoundInfoBean);
            return;
        }
        // Moves the highlight: the previous row's frame is hidden through viewHolders before this
        // row is handled.
        int prePosition = selectedPosition;
        selectedPosition = holder.getAdapterPosition();
        BaseViewHolder preHolder = viewHolders.get(prePosition);
        Logger4.debug(StringLookup.get("") + preHolder);
        if (preHolder != null) {
            preHolder.getView(R.id.voice_item_adjust_bg_sound_select_fl).setVisibility(View.GONE);
        }

        // Tapping the selected row again clears the selection, leaves its frame hidden and skips
        // the listener; e.g. tapping position 4 twice ends at NO_POSITION.
        if (prePosition == selectedPosition) {
            selectedPosition = RecyclerView.NO_POSITION;
        } else {
            holder.getView(R.id.voice_item_adjust_bg_sound_select_fl).setVisibility(View.VISIBLE);
            // The listener may be null; the highlight still moves without it.
            if (listener != null) {
                listener.onBgSoundSelected(holder.getAdapterPosition(), adjustPersonSoundInfoBean);
            }
        }
    }

    public OnAdjustSoundSelectedListener getListener() {
        return listener;
    }

    @Override
    public void convert(final BaseViewHolder holder, final BaseItemBean item) {
        int type = item.getItemType();
        // Stored before binding so selectItem can reach this holder by position later.
        viewHolders.put(holder.getAdapterPosition(), holder);
        if (type == 1) {
            VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean bjb = (VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean) item;
            ImageView unlockIv = holder.getView(R.id.voice_item_adjust_bg_sound_unlock_iv);
            int isVip = bjb.getSoundEffectsIsVip();
            int superVip = bjb.getVoiceNeedSuperVip();
            unlockIv.setVisibility(View.VISIBLE);
            // Free sounds, or ones checkPrimary grants, hide the badge; paid ones with superVip 0
            // keep it visible with no image set here, since showUnlockIcon is true; paid ones
            // needing the higher tier get the VIP symbol.
            if (isVip == 0 || PermissionChecker.checkPrimary(bjb.getId())) {
                // Free sound, or the user already has access: no badge.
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
            holder.setText(R.id.voice_item_adjust_bg_sound_name_tv, bjb.getName());
            holder.setImageResource(R.id.voice_item_adjust_bg_sound_desc_iv, bjb.getImageResId());
            // Reset first because holders are reused for other positions; only the row at
            // selectedPosition shows the frame.
            holder.getView(R.id.voice_item_adjust_bg_sound_select_fl).setVisibility(View.GONE);
            if (selectedPosition == holder.getAdapterPosition()) {
                holder.getView(R.id.voice_item_adjust_bg_sound_select_fl).setVisibility(View.VISIBLE);
            }
            // 元素点击
            holder.getView(R.id.voice_item_adjust_bg_sound_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder is passed so selectItem reads its position at click time through
                    // getAdapterPosition.
                    selectItem(holder, item);
                }
            });
        }
    }

    /**
     * 去订阅支付页面
     */
    public final void openVipPurchase(VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean bjb) {
        // Navigates with the adapter's context to a route key from StringLookup.
        Router.Companion.navigate(getContext(), StringLookup.get(""));
    }

    /**
     * Gets onBgSoundSelected when a new row is chosen; may be null.
     */
    public OnAdjustSoundSelectedListener listener;

    public void setListener(OnAdjustSoundSelectedListener listener) {
        this.listener = listener;
    }

}
