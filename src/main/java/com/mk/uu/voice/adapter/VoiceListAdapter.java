/*
 * Binds rows for a list of voice packages. Type 2 rows go through bindVoiceItem, which fills in
 * counts, a lock label, the name and an image. Type 1 rows get a divider, an unlock overlay and a
 * rounded image. canAccessVoice decides whether an item is open by combining the item's VIP flags,
 * userVipLevel, a per-id permission, isAllUnlocked and global config. Every row click goes to
 * openVoiceDetail, which builds VoiceTypeDetailParams and starts VoiceTypeDetailActivity.
 * allowFreeAccess and superVipUser are final and are set once in the constructor.
 */
package com.mk.uu.voice.adapter;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mk.uu.voice.bean.VoiceDataBean;
import com.mk.uu.voice.bean.VoiceTypeDetailParams;
import com.mk.uu.voice.change.R;
import com.mk.uu.voice.ui.act.VoiceTypeDetailActivity;
import com.sdk.globals.payment.bean.BaseItemBean;

import java.text.DecimalFormat;
import java.util.List;

import app.animation.shape.ImageLoader2;
import app.animation.shape.Logger4;
import app.animation.shape.PermissionChecker;
import app.animation.shape.PlayCounter;
import app.animation.shape.SplashConfigManager;
import app.animation.shape.StringLookup;

public class VoiceListAdapter extends BaseMultiItemQuickAdapter<BaseItemBean, BaseViewHolder> {
    public Activity activity;
    /**
     * When it is 0x1, openVoiceDetail passes VIP type 1 whatever the item's own type is.
     */
    public final int listType;
    /**
     * Category id that is passed into every detail launch.
     */
    public int voiceOneId;
    public final boolean allowFreeAccess;
    /**
     * Read once at construction; when true, canAccessVoice opens every item except voiceVipType 1
     * items that the shouldSkipAd check rejects.
     */
    public boolean isAllUnlocked;
    /**
     * Maps each adapter position to the holder last bound there; entries are overwritten on rebind
     * and never removed here.
     */
    public SparseArray<BaseViewHolder> viewHolders = new SparseArray<>();
    /**
     * Starts at 0; the value 1 gives access in canAccessVoice.
     */
    public int userVipLevel = 0;
    public final boolean superVipUser;
    public static boolean sVipEnabled;

    public VoiceListAdapter(Activity activity, List<BaseItemBean> data, int voiceOneId, int listType, RecyclerView recyclerView) {
        super(data);
        this.activity = activity;
        this.listType = listType;
        this.voiceOneId = voiceOneId;
        addItemType(1, R.layout.voice_item_layout_voice_list);
        addItemType(2, R.layout.voice_item_layout_voice_top_guide_list);
        // Both flags take the same config value, and they are read only here.
        allowFreeAccess = SplashConfigManager.isDebugEnabled();
        superVipUser = SplashConfigManager.isDebugEnabled();
        isAllUnlocked = PermissionChecker.isAllUnlocked();
    }

    /**
     * The count is divided by 10000.0 before the pattern is applied, so 25000 is formatted from
     * 2.5.
     */
    public final String formatPlayCount(int count) {

        DecimalFormat format = new DecimalFormat(StringLookup.decode(""));
        return format.format(count / 10000.0) + StringLookup.decode("");
    }

    /**
     * The count is divided by 10000.0 and then by 10.9, so 109000 becomes 10.9 and then 1.0 before
     * formatting.
     */
    public final String formatCollectionCount(int count) {
        DecimalFormat format = new DecimalFormat(StringLookup.decode(""));
        return StringLookup.decode("") + format.format(count / 10000.0 / 10.9) + StringLookup.decode("");
    }


    public final void bindVoiceItem(BaseViewHolder holder, BaseItemBean itemBean) {
        VoiceDataBean.VoiceListBean.VoiceOneListBean bean = (VoiceDataBean.VoiceListBean.VoiceOneListBean) itemBean;
        // The same play count feeds both the play label and the collection label.
        int start = getPlayCount(bean);
        holder.setText(R.id.voice_item_voice_list_play_count_tv, formatPlayCount(start));
        holder.setText(R.id.voice_item_voice_list_collection_count_tv, formatCollectionCount(start));

        ImageView packageStateIv = holder.getView(R.id.voice_item_voice_list_package_state_iv);
        TextView packageStateTv = holder.getView(R.id.voice_item_voice_list_package_state_tv);
        // Defaults are set first so a recycled holder does not keep the icon or text of the row
        // bound before it.
        packageStateIv.setVisibility(View.GONE);
        packageStateTv.setVisibility(View.VISIBLE);
        packageStateTv.setText(StringLookup.decode(""));
        // An open item shows the open label. Otherwise a super-VIP item gets the VIP symbol only
        // when superVipUser is true. Other locked items keep the default label.
        if (canAccessVoice(bean)) {
            packageStateIv.setVisibility(View.GONE);
            packageStateTv.setText(StringLookup.decode(""));
        } else if (bean.getVoiceTwoNeedSuperVip() != 0 && superVipUser) {
            packageStateIv.setImageResource(R.drawable.voice_package_vip_symbol);
        }
        holder.setText(R.id.voice_item_voice_list_tv_count, bean.getVoice_count() + StringLookup.decode(""));
        holder.setText(R.id.voice_item_voice_list_tv_desc, bean.getVoiceTwoName());
        ImageLoader2.load(activity, bean.getVoiceTwoImage(), ((ImageView) holder.getView(R.id.voice_item_voice_list_iv)), R.drawable.voice_list_weak_net_default_icon);
        holder.getView(R.id.voice_item_voice_list_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVoiceDetail(holder, bean);
            }
        });
    }

    @Override
    public void convert(BaseViewHolder holder, BaseItemBean itemBean) {
        int type = itemBean.getItemType();
        int pos = holder.getAdapterPosition();
        // The holder is recorded under its current position before binding.
        viewHolders.put(pos, holder);
        switch (type) {
            case 2:
                bindVoiceItem(holder, itemBean);
                break;
            case 1:
                VoiceDataBean.VoiceListBean.VoiceOneListBean bean = (VoiceDataBean.VoiceListBean.VoiceOneListBean) itemBean;
                View divider = holder.getView(R.id.voice_item_voice_list_view);
                // the divider is shown only on the last row of three items
                int last = (getData().size() - 1) / 3;
                if (pos / 3 == last) {
                    divider.setVisibility(View.VISIBLE);
                } else {
                    divider.setVisibility(View.GONE);
                }

                ViewGroup layout = (ViewGroup) holder.getView(R.id.voice_item_voice_list_unlock_rl);
                ImageView iv = (ImageView) holder.getView(R.id.voice_item_voice_list_package_state_iv);
                // The overlay is visible by default. It is hidden for open items, and for locked
                // items when allowFreeAccess is false. A super-VIP item with superVipUser true
                // keeps the overlay and gets the VIP symbol.
                layout.setVisibility(View.VISIBLE);
                if (canAccessVoice(bean)) {
                    layout.setVisibility(View.GONE);
                } else {
                    if (bean.getVoiceTwoNeedSuperVip() == 0) {
                        if (!allowFreeAccess) {
                            layout.setVisibility(View.GONE);
                        }
                    } else {
                        if (superVipUser) {
                            iv.setImageResource(R.drawable.voice_package_vip_symbol);
                        } else {
                            if (!allowFreeAccess) {
                                layout.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                holder.setText(R.id.voice_item_voice_list_tv_desc, bean.getVoiceTwoName());
                // 18 dp converted to pixels; at density 3.0 this gives 54 px of corner radius.
                int corners = Math.round(18 * activity.getResources().getDisplayMetrics().density);
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.voice_list_weak_net_default_icon)
                        .dontAnimate()
                        .transform(new RoundedCorners(corners));
                ImageLoader2.load(activity, bean.getVoiceTwoImage(), ((ImageView) holder.getView(R.id.voice_item_voice_list_iv)), requestOptions);
                holder.getView(R.id.voice_item_voice_list_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openVoiceDetail(holder, bean);
                    }
                });

                // Tapping the overlay opens the same detail screen as tapping the row.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openVoiceDetail(holder, bean);
                    }
                });
                break;
        }
    }


    /**
     * An item with voiceVipType 1 is refused outright unless shouldSkipAd is true. Past that
     * check, any one grant opens it: a non-VIP item, userVipLevel 1, a permission for its
     * voiceTwoId, isAllUnlocked, or package-free config.
     */
    public final boolean canAccessVoice(VoiceDataBean.VoiceListBean.VoiceOneListBean bean) {
        if (bean.getVoiceVipType() == 1) {
            if (!SplashConfigManager.shouldSkipAd()) {
                return false;
            }
        }

        if (bean.getVoiceTwoIsVip() == 0 || userVipLevel == 1
                || PermissionChecker.checkPermissionId(bean.getVoiceTwoId())
                || isAllUnlocked || SplashConfigManager.isPackageFree()) {
            return true;
        }
        return false;
    }

    public final int getPlayCount(VoiceDataBean.VoiceListBean.VoiceOneListBean bean) {
        // Counts are looked up by voiceTwoId, so items that share an id show the same numbers.
        return PlayCounter.getCount(bean.getVoiceTwoId());
    }

    public void openVoiceDetail(BaseViewHolder holder, VoiceDataBean.VoiceListBean.VoiceOneListBean bean) {
        Logger4.logInfo(StringLookup.decode(""));
        VoiceTypeDetailParams params = new VoiceTypeDetailParams();
        params.setVoiceOneId(voiceOneId);
        params.setVoiceInfo(bean);
        // For list type 0x1 the detail screen always gets VIP type 1; for any other list type it
        // gets the item's own type.
        if (listType == 0x1) {
            params.setVoiceVipType(1);
        } else {
            params.setVoiceVipType(bean.getVoiceVipType());
        }
        VoiceTypeDetailActivity.start(activity, params);
    }
}
