/*
 * Binds a list of share targets into tiles, each one third of the screen wide, and sends a tapped
 * target's package to AudioFocusHelper after some checks. A tap runs checkAndShare. It stops at
 * openSwitch when isSharePackageValid rejects the package, and it shows a tips dialog first when
 * the prefs flag is unset. shareToPackage then needs the package installed and picks the listener
 * or title path. Each constructor sets only one of shareTitle and shareCallback, so the other
 * stays null.
 */
package com.mk.uu.voice.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mk.uu.voice.bean.VoiceShareInfoBean;
import com.mk.uu.voice.change.R;
import com.sdk.globals.payment.bean.BaseItemBean;

import java.util.List;

import app.animation.shape.AppHolder;
import app.animation.shape.AppPrefs;
import app.animation.shape.AudioFocusHelper;
import app.animation.shape.FloatPermissions;
import app.animation.shape.Logger3;
import app.animation.shape.ScreenUtils;
import app.animation.shape.SplashConfigManager;
import app.animation.shape.StringDecoder;
import app.animation.shape.SwitchManager;
import app.animation.shape.ToastHelper;
import app.animation.shape.VoiceShareTipsDialog;

public class VoiceShareListAdapter extends BaseMultiItemQuickAdapter<BaseItemBean, BaseViewHolder> {
    public Activity activity;
    public String shareTitle;
    /**
     * Computed once in the constructor, so a 1080 px wide screen gives 360.0, which convert
     * truncates to 360.
     */
    public final float itemWidth;
    public AudioFocusHelper.Listener shareCallback;

    public VoiceShareListAdapter(Activity activity, List<BaseItemBean> lsModel, String shareTitle) {
        super(lsModel);
        this.activity = activity;
        this.shareTitle = shareTitle;
        itemWidth = ScreenUtils.getScreenWidth(activity.getApplicationContext()) / 3f;

        // Only type 1 is registered, matching the single case in convert.
        addItemType(1, R.layout.voice_item_layout_share_voice);
    }

    public VoiceShareListAdapter(Activity activity, List<BaseItemBean> lsModel, AudioFocusHelper.Listener shareCallback) {
        super(lsModel);
        this.activity = activity;
        this.shareCallback = shareCallback;
        itemWidth = ScreenUtils.getScreenWidth(activity.getApplicationContext()) / 3f;

        addItemType(1, R.layout.voice_item_layout_share_voice);
    }

    @Override
    public void convert(BaseViewHolder helper, BaseItemBean item) {
        switch (item.getItemType()) {
            case 1:
                // The cast assumes every type-1 item is a VoiceShareInfoBean; any other class
                // throws ClassCastException here.
                VoiceShareInfoBean shareInfo = (VoiceShareInfoBean) item;

                View layout = helper.getView(R.id.voice_item_layout_share_voice_root);
                ViewGroup.LayoutParams lp= layout.getLayoutParams();
                // Set on every bind so that recycled views also keep the one-third width.
                lp.width = (int) itemWidth;
                layout.setLayoutParams(lp);

                // The listener is replaced on each bind, so a recycled view shares the bean it now
                // shows, not an earlier one.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        checkAndShare(shareInfo);
                    }
                });

                TextView txtTitle = helper.getView(R.id.voice_item_layout_share_voice_tv);
                ImageView imageView = helper.getView(R.id.voice_item_layout_share_voice_iv);
                txtTitle.setText(shareInfo.getAppName());
                // A null image leaves whatever drawable the recycled view already held.
                if (shareInfo.getImage() != null) {
                    imageView.setImageDrawable(shareInfo.getImage());
                }


                break;
        }
    }

    public final void checkAndShare(VoiceShareInfoBean bean) {
        AppPrefs.markDismissed(StringDecoder.decode(""));
        Logger3.log(StringDecoder.decode("") + shareCallback + StringDecoder.decode("") + shareTitle + StringDecoder.decode("") + bean);

        // A rejected package opens the switch instead, and nothing is shared.
        if (!isSharePackageValid(bean.getSharePackage())) {
            SwitchManager.INSTANCE.openSwitch(activity.getApplication(), StringDecoder.decode(""));
            return;
        }

        if (!AppPrefs.isFlagSet()) {
            // Both callbacks share the same way and ignore their boolean argument.
            VoiceShareTipsDialog.show(activity, new VoiceShareTipsDialog.VoiceShareTipsListener() {
                @Override
                public void onConfirm(boolean isOpen) {
                    shareToPackage(bean);
                }

                @Override
                public void onNotRemind(boolean noRemind) {
                    shareToPackage(bean);
                }
            });
            return;
        }
        shareToPackage(bean);


    }

    public final boolean isSharePackageValid(String sharePackage) {
        // A package passes if it matches either of two decoded names. Every package passes when
        // shouldSkipAd returns true.
        return TextUtils.equals(sharePackage, StringDecoder.decode("")) ||
                TextUtils.equals(sharePackage, StringDecoder.decode("")) ||
                SplashConfigManager.shouldSkipAd();
    }

    public final void shareToPackage(VoiceShareInfoBean bean) {


        Logger3.log(StringDecoder.decode("") + shareCallback + StringDecoder.decode("") + shareTitle);

        if (!FloatPermissions.isAppInstalled(AppHolder.getApp().getContext(), bean.getSharePackage())) {
            // 未安装给提示
            ToastHelper.showToast(bean.getAppName() + StringDecoder.decode(""));
            return;
        }
        // The listener path wins whenever a callback was given, so shareTitle is used only by the
        // first constructor's adapters.
        if (null != shareCallback) {
            AudioFocusHelper.getInstance().startWithListener(bean.getSharePackage(), bean.getAppName(), shareCallback);
        } else {
            AudioFocusHelper.getInstance().startWithPath(bean.getSharePackage(), bean.getAppName(), shareTitle);
        }
    }

}
