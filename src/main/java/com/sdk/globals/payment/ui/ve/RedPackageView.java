/*
 * Shows a red-package entry whose visibility and click action depend on the shared red-package
 * config and a timestamp kept by AdConfigStore. Each constructor inflates the layout, requests the
 * config if none is cached, hides the view when isAvailable rejects the config, and wires the
 * click handler. A tap re-reads the config. If the config is unavailable, the tap hides the entry
 * and can show a toast. Otherwise it opens either the red-package home or the red-package page,
 * depending on whether the countdown interval has passed since the stored timestamp.
 */
package com.sdk.globals.payment.ui.ve;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.globals.payment.bean.RedPackageConfig;
import com.sdk.payment.R;

import app.animation.shape.ToastUtil;
import app.animation.shape.RedPackageHomeLauncher;
import app.animation.shape.ConfigRepository;
import app.animation.shape.ActivityTracker;
import app.animation.shape.Logger;
import app.animation.shape.RedPackagePageLauncher;
import app.animation.shape.AdConfigStore;
import app.animation.shape.StringDecoder;
import app.animation.shape.AppContext;

public class RedPackageView extends RelativeLayout {

    /**
     * Target handed to RedPackagePageLauncher every time the page is opened; it is computed once
     * when the class loads.
     */
    public static final String redPackageTarget = StringDecoder.decode("");
    public TextView countDownText;
    public View contentView;

    public RedPackageView(Context context) {
        super(context);
        init(context);
    }

    public RedPackageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RedPackageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        // Inflated with attachToRoot false so the inflated root is returned and can carry the
        // click listener before addView attaches it.
        contentView = LayoutInflater.from(context).inflate(R.layout.pay_view_red_package_view, this, false);
        countDownText = contentView.findViewById(R.id.pay_view_red_package_count_down_tv);
        addView(contentView);

        // 尚无红包配置时请求配置
        RedPackageConfig config = AppContext.getInstance().getConfig().getRedPackageConfig();
        if (config == null) {
            ConfigRepository.INSTANCE.requestConfig(false, null);
        }

        // 更新显示状态
        updateVisibility();

        bindClickListener();
    }

    public final void bindClickListener() {
        // Taps pass true, so an unavailable entry shows a toast before hiding; handleClick(false)
        // hides it silently.
        this.contentView.setOnClickListener(e -> handleClick(true));
    }

    /**
     * 点击红包入口的处理。
     *
     * @param showTips 红包不可用时是否展示提示
     */
    public final void handleClick(boolean showTips) {
        RedPackageConfig config = AppContext.getInstance().getConfig().getRedPackageConfig();
        // A missing or unavailable config hides the whole entry, so it takes no further taps until
        // something makes it visible again.
        if (config == null || !isAvailable(config)) {
            if (showTips) {
                ToastUtil.show(StringDecoder.decode(""));
            }
            setVisibility(GONE);
            return;
        }
        // When hasFlagA is false, a tap before the countdown ends goes to the home screen. For
        // example, a timestamp 30 s old with a 60 s interval gives 30 < 60, so openRedPackageHome
        // runs.
        if (!AdConfigStore.INSTANCE.hasFlagA()) {
            long timestamp = AdConfigStore.INSTANCE.getTimestamp();
            long now = System.currentTimeMillis();
            // Math.abs counts a future timestamp as elapsed time too, and integer division
            // truncates to whole seconds.
            long elapsed = Math.abs(now - timestamp) / 1000;
            long wait = RedPackageConfig.RedPackageHelper.getCountDownInterval(config);
            if (elapsed < wait) {
                openRedPackageHome();
                return;
            }
        }
        openRedPackagePage();
    }

    /**
     * Never sets anything VISIBLE. It hides the whole view when isAvailable fails, and otherwise
     * hides only the countdown text once the interval has passed.
     */
    public final void updateVisibility() {
        RedPackageConfig config = AppContext.getInstance().getConfig().getRedPackageConfig();
        long interval = RedPackageConfig.RedPackageHelper.getCountDownInterval(config);
        boolean wantShow = isAvailable(config);
        if (!wantShow) {
            setVisibility(GONE);
            return;
        }
        long time = AdConfigStore.INSTANCE.getTimestamp();
        // Strict greater-than: at exactly interval seconds the text stays shown, while handleClick
        // already treats that tap as past the countdown.
        if (Math.abs(System.currentTimeMillis() - time) / 1000 > interval) {
            countDownText.setVisibility(GONE);
        }
    }

    public final void openRedPackagePage() {
        // Launches from the activity ActivityTracker reports as current, not from this view's own
        // context.
        RedPackagePageLauncher.launch(ActivityTracker.getInstance().getCurrent(), redPackageTarget);
    }

    public final void openRedPackageHome() {
        RedPackageHomeLauncher.launch(ActivityTracker.getInstance().getCurrent());
    }

    /**
     * True only when the helper reports the config open, isFlagA is false, and at most validTime
     * seconds have passed. With validTime 3600 and a timestamp 1800 s old, 1,800,000 ms <=
     * 3,600,000 ms, so the entry is available.
     */
    public final boolean isAvailable(RedPackageConfig config) {
        if (!RedPackageConfig.RedPackageHelper.open(config)) {
            return false;
        }

        if (AdConfigStore.INSTANCE.isFlagA()) {
            return false;
        }

        long validTime = RedPackageConfig.RedPackageHelper.getValidTime(config);

        long now = System.currentTimeMillis();
        long start = AdConfigStore.INSTANCE.getTimestamp();
        long distance = now - start;

        // Logs now, start, validTime and elapsed seconds between labels produced by StringDecoder.
        Logger.debug(StringDecoder.decode("") + now + StringDecoder.decode("") + start + StringDecoder.decode("") + validTime + StringDecoder.decode("") + distance / 1000);
        // validTime is in seconds and distance in milliseconds, hence the factor 1_000. The bound
        // is inclusive, and a signed distance lets a future timestamp always pass.
        return distance <= validTime * 1_000;
    }
}
