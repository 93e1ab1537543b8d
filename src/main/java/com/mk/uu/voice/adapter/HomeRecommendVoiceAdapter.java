/*
 * Binds voice items into cards that show a name, a count, play and collect figures derived from
 * one stored counter, and a rounded cover loaded with Glide. Whether a card shows a lock, and
 * which lock icon, comes from canPlay, the item's super-VIP flag, and two config flags and the VIP
 * status read once in the constructor. Tapping the card or its lock opens the detail screen
 * through openDetail with this adapter's voiceOneId.
 */
package com.mk.uu.voice.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mk.uu.voice.bean.VoiceDataBean;
import com.mk.uu.voice.bean.VoiceTypeDetailParams;
import com.mk.uu.voice.change.R;
import com.mk.uu.voice.ui.act.VoiceTypeDetailActivity;

import java.text.DecimalFormat;
import java.util.List;

import app.animation.shape.ImageLoader2;
import app.animation.shape.PermissionChecker;
import app.animation.shape.PlayCounter;
import app.animation.shape.SplashConfigManager;
import app.animation.shape.StringDecoder;

public class HomeRecommendVoiceAdapter
        extends BaseQuickAdapter<VoiceDataBean.VoiceListBean.VoiceOneListBean, BaseViewHolder> {

    public final Activity activity;
    public final int voiceOneId;
    /**
     * Both flags come from the same config call at construction, so they start equal, and later
     * config changes are not seen.
     */
    public final boolean superVipEnabled;
    public final boolean vipPackageEnabled;
    /**
     * Read once at construction; it is not refreshed if VIP status changes while the adapter
     * lives.
     */
    public boolean isVip;

    public HomeRecommendVoiceAdapter(
            Activity activity,
            int voiceOneId,
            @Nullable List<VoiceDataBean.VoiceListBean.VoiceOneListBean> data) {
        super(R.layout.home_item_recommend_voice, data);
        this.activity = activity;
        this.voiceOneId = voiceOneId;
        superVipEnabled = SplashConfigManager.isDebugEnabled();
        vipPackageEnabled = SplashConfigManager.isDebugEnabled();
        isVip = PermissionChecker.hasVip();
    }

    @Override
    public void convert(
            BaseViewHolder helper, final VoiceDataBean.VoiceListBean.VoiceOneListBean item
    ) {
        helper.setText(R.id.home_recommend_item_title, item.getVoiceTwoName());
        helper.setText(R.id.home_recommend_item_chip_count, item.getVoice_count() + StringDecoder.decode("iZqZ"));
        // The same per-item counter feeds both the play and the collect figures.
        int stat = PlayCounter.getCount(item.getVoiceTwoId());
        helper.setText(R.id.home_recommend_item_stat_play, formatPlayCount(stat));
        helper.setText(R.id.home_recommend_item_stat_collect, formatCollectCount(stat));

        // An 18 dp corner radius converted to pixels; at density 3.0 this is 54 px.
        int radiusPx = Math.round(activity.getResources().getDisplayMetrics().density * 18f);
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.voice_list_weak_net_default_icon)
                .transform(new RoundedCorners(radiusPx));
        ImageLoader2.load(
                activity,
                item.getVoiceTwoImage(),
                helper.getView(R.id.home_recommend_item_cover),
                requestOptions
        );

        final FrameLayout lockLayout = helper.getView(R.id.home_recommend_item_lock);
        final ImageView lockIv = helper.getView(R.id.home_recommend_item_lock_iv);
        // Made visible first on every bind because views are recycled; it is then hidden for
        // playable items.
        lockLayout.setVisibility(View.VISIBLE);
        if (canPlay(item)) {
            lockLayout.setVisibility(View.GONE);
        } else {
            // For a locked item needing super VIP, the package icon wins; otherwise the lock is
            // hidden when super VIP is off, or shown with the unlock icon.
            if (item.getVoiceTwoNeedSuperVip() != 0) {
                if (vipPackageEnabled) {
                    lockIv.setImageResource(R.drawable.voice_package_vip_symbol);
                } else if (!superVipEnabled) {
                    lockLayout.setVisibility(View.GONE);
                } else {
                    lockIv.setImageResource(R.mipmap.voice_unlock_symbol_icon);
                }
            } else if (!superVipEnabled) {
                lockLayout.setVisibility(View.GONE);
            } else {
                lockIv.setImageResource(R.mipmap.voice_unlock_symbol_icon);
            }
        }

        helper.getView(R.id.home_recommend_item_root).setOnClickListener(v -> openDetail(item));
        lockLayout.setOnClickListener(v -> openDetail(item));
    }

    /**
     * Below 10000 the raw count is shown; from 10000 the count is divided by 10000, formatted with
     * a decimal pattern and given a suffix, e.g. 25000 becomes 2.5 before formatting.
     */
    public final String formatPlayCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return new DecimalFormat(StringDecoder.decode("TCQIQV8=")).format(count / 10000d) + StringDecoder.decode("GA==");
    }

    public final String formatCollectCount(int play) {
        // Derived from the play count rather than stored: 109000 plays gives 109000 / 10000 / 10.9
        // = 1.0 before formatting.
        double collect = play / 10000d / 10.9d;
        return new DecimalFormat(StringDecoder.decode("TCQIQV8=")).format(collect) + StringDecoder.decode("GA==");
    }

    public final void openDetail(VoiceDataBean.VoiceListBean.VoiceOneListBean item) {
        VoiceTypeDetailParams params = new VoiceTypeDetailParams();
        params.setVoiceOneId(voiceOneId);
        params.setVoiceInfo(item);
        params.setVoiceVipType(item.getVoiceVipType());
        VoiceTypeDetailActivity.start(activity, params);
    }

    /**
     * Items of vip type 1 are blocked unless ads are skipped. Otherwise the item is playable if it
     * is free, unlocked by its id, the user is VIP, or the package is free, checked in that order.
     */
    public final boolean canPlay(VoiceDataBean.VoiceListBean.VoiceOneListBean bean) {
        if (bean.getVoiceVipType() == 1) {
            if (!SplashConfigManager.shouldSkipAd()) {
                return false;
            }
        }
        if (bean.getVoiceTwoIsVip() == 0) {
            return true;
        } else if (PermissionChecker.checkPermissionId(bean.getVoiceTwoId())) {
            return true;
        } else if (isVip) {
            return true;
        } else if (SplashConfigManager.isPackageFree()) {
            return true;
        }
        return false;
    }
}
