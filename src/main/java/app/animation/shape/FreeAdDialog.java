/*
 * Shows a full-screen dialog that cannot be cancelled and that offers a rewarded ad in exchange
 * for a flag stored in ConfigStore. The entry point is canShow. It checks three gates in order,
 * then creates and shows the dialog and records the time in preferences. The acquire button leads
 * to loadAd, which shows a loading dialog and asks AdLoader for an ad. Readiness callbacks go
 * through dispatchResult to handleResult, which sets the flag and dismisses on success. The other
 * two buttons either open a target through SwitchManager and dismiss, or only dismiss.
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
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.mk.uu.voice.change.R;

/**
 * 观看广告免费获取会员的弹窗。
 */
public class FreeAdDialog extends Dialog {

    /**
     * Kept as an Activity because LoadingDialog.show needs one, while the ad load itself uses the
     * application context.
     */
    public Activity activity;

    public FreeAdDialog(@NonNull Activity context) {
        super(context);
        activity = context;
        initView(context);
    }

    public final void initView(Context context) {
        // The layout is inflated with no parent, so the root's XML layout parameters are not
        // applied. Sizing is set later by showFullScreen.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_vip_free_for_ad, null);
        Window window = getWindow();
        if (window != null) {
            // Color.parseColor throws IllegalArgumentException if the looked-up string is not a
            // recognised colour.
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor(StringLookup.lookup(""))));
        }
        bindButtons(view);
        setContentView(view);
    }

    public final void bindButtons(View view) {
        view.findViewById(R.id.free_ad_dialog_acquire_btn)
                .setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        // Routes through the static requestAd only to reach loadAd on this dialog.
                        requestAd(FreeAdDialog.this);
                    }
                });

        view.findViewById(R.id.free_ad_dialog_vip_btn)
                .setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        SwitchManager.instance.open(StringLookup.lookup(""));
                        FreeAdDialog.this.dismiss();
                    }
                });

        view.findViewById(R.id.free_ad_dialog_close)
                .setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        FreeAdDialog.this.dismiss();
                    }
                });
    }

    public static void requestAd(FreeAdDialog dialog) {
        dialog.loadAd();
    }

    /**
     * The loading dialog is dismissed in both onAdLoaded and onError, so neither outcome leaves it
     * on screen. onShow and onClick have no effect.
     */
    public final void loadAd() {
        LoadingDialog.getInstance().show(activity, StringLookup.lookup(""));
        AdLoader.loadAd(AppHolder.get().getContext(), StringLookup.lookup(""), new AdEventListener() {
            @Override
            public void onAdLoaded(@NonNull RewardedAdShower ad) {
                LoadingDialog.getInstance().dismiss();
                ad.show();
            }

            @Override
            public void onError(@NonNull String msg) {
                LoadingDialog.getInstance().dismiss();
                ToastHelper.showFallbackToast(StringLookup.lookup(""));
            }

            @Override
            public void onReadyChanged(boolean ready) {
                // Readiness arrives through the static dispatchResult. A false value shows a
                // failure toast and leaves this dialog open.
                dispatchResult(FreeAdDialog.this, ready);
            }

            @Override
            public void onShow() {
                // 不处理
            }

            @Override
            public void onClick() {
                // 不处理
            }
        });
    }

    public static void dispatchResult(FreeAdDialog dialog, boolean ready) {
        dialog.handleResult(ready);
    }

    /**
     * On success the flag is set before the toast and dismiss. After that, canShow's second gate
     * makes every later call return false.
     */
    public final void handleResult(boolean ready) {
        if (!ready) {
            ToastHelper.showFallbackToast(StringLookup.lookup(""));
            return;
        }
        ConfigStore.instance.setFlag(StringLookup.lookup(""));
        ToastHelper.showFallbackToast(StringLookup.lookup(""));
        dismiss();
    }

    /**
     * Each gate logs and returns false. The dialog is created, shown and timestamped only when all
     * three checks pass.
     */
    public static boolean canShow(Activity activity) {
        if (SplashConfigManager.shouldSkipSplash()) {
            Logger4.log(StringLookup.lookup(""));
            return false;
        }
        if (ConfigStore.instance.hasFlag(StringLookup.lookup(""))) {
            Logger4.log(StringLookup.lookup(""));
            return false;
        }
        // 120 seconds becomes a window of 120000 ms inside isRecent.
        if (isRecent(120)) {
            Logger4.log(StringLookup.lookup(""));
            return false;
        }
        FreeAdDialog dialog = new FreeAdDialog(activity);
        // Back presses and outside taps are ignored, so only the close button, the VIP button or a
        // successful reward removes the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.showFullScreen();
        // The time is written after the dialog is shown, so another call within 120 seconds is
        // blocked by isRecent.
        PrefsHelper.putLong(StringLookup.lookup(""), System.currentTimeMillis());
        return true;
    }

    public static boolean isRecent(long seconds) {
        // A missing value defaults to 0, which makes diff equal to the current epoch time in
        // milliseconds. That is far beyond any practical window, so the result is false.
        long last = PrefsHelper.getLong(StringLookup.lookup(""), 0);
        // Math.abs also treats a stored time ahead of the clock as recent. For example, last = now
        // − 90000 gives diff 90000, which is below 120000, so the result is true.
        long diff = Math.abs(last - System.currentTimeMillis());
        return diff < seconds * 1000;
    }

    public final void showFullScreen() {
        show();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (layoutParams != null) {
            // -1 is MATCH_PARENT, so the window fills both dimensions. If getWindow returned null,
            // the dialog stays shown at its default size.
            layoutParams.height = -1;
            layoutParams.width = -1;
            layoutParams.gravity = Gravity.CENTER;
        }
        window.setAttributes(layoutParams);
    }
}
