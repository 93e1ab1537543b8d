/*
 * Runs a VIP purchase guide screen. It plays a looping video and optional music, asks the
 * presenter for price config, and shows two price tiers, a persisted countdown and a grid of VIP
 * functions. On the open button it charges the selected tier's price minus the price of the user's
 * current tier, less an optional coupon, through PayManager. initViews attaches listeners to views
 * looked up in prepareWindow, so prepareWindow must run first. Shared state links the steps:
 * selectedType is set by the tier callbacks and read by startPayment and finishPay, paying blocks
 * a second payment, and dialog pauses countdown saving and is dismissed on success.
 */
package com.sdk.globals.payment.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sdk.globals.payment.adapter.VipGuideFunctionAdapter;
import com.sdk.globals.payment.bean.HistoryOrderListBean;
import com.sdk.globals.payment.bean.PriceConfig;
import com.sdk.globals.payment.bean.RedPackageConfig;
import com.sdk.globals.payment.bean.ServerConfigInfo;
import com.sdk.globals.payment.bean.TriggerPayParams;
import com.sdk.globals.payment.bean.UserInfo;
import com.sdk.globals.payment.bean.VipUserFunctionConfig;
import com.sdk.globals.payment.ui.ve.PayPriceGuideView;
import com.sdk.globals.payment.ui.ve.PayPriceGuideView2;
import com.sdk.globals.payment.ui.ve.PayVideoView;
import com.sdk.payment.R;

import java.util.List;
import java.util.Objects;

import app.animation.shape.LoadingDialog;
import app.animation.shape.ToastUtil;
import app.animation.shape.PrefsUtil;
import app.animation.shape.ConfigCallback;
import app.animation.shape.VipAdManager;
import android.os.CountDownTimer;
import app.animation.shape.OrderHistoryRecorder;
import app.animation.shape.TimerManager;
import app.animation.shape.PriceRounder;
import app.animation.shape.AudioPlayer2;
import app.animation.shape.Logger;
import app.animation.shape.PayCallback;
import app.animation.shape.OaidHelper;
import app.animation.shape.BaseActivity2;
import app.animation.shape.AdConfigStore;
import app.animation.shape.ScheduledTask;
import app.animation.shape.PriceConfigPresenter;
import app.animation.shape.StringDecoder;
import app.animation.shape.RegisterSuccessDialog;
import app.animation.shape.ExitDialogHelper;
import app.animation.shape.ExitDialog;
import app.animation.shape.WechatPayManager;
import app.animation.shape.PayManager;
import app.animation.shape.CommonTipsDialog;
import app.animation.shape.AppContext;

/**
 * 会员引导页
 */
public class PayGuideActivity extends BaseActivity2<PriceConfigPresenter> implements ConfigCallback, View.OnClickListener {

    /**
     * 档位信息
     */
    public ServerConfigInfo serverConfig;

    /**
     * 关闭返回
     */
    public View backButton;

    /**
     * 音乐ID
     */
    public int musicId = -1;

    /**
     * 来源
     */
    public String sourceTag = "";

    /**
     * 音乐开关
     */
    public boolean musicOn = true;

    /**
     * 倒计时文本
     */
    public TextView minuteText;
    /**
     * Filled by the two timers in startCountdown: secondText holds the countdown seconds, and
     * perSecondText holds a fast counter from the scheduled task.
     */
    public TextView secondText;
    public TextView perSecondText;

    /**
     * 视频播放
     */
    public PayVideoView guideVideoView;
    /**
     * Set true in onConfigLoaded even when the result is null; while false, handleBackPress
     * finishes without showing the exit dialog.
     */
    public boolean configLoaded;
    /**
     * 一年档位
     */
    public PayPriceGuideView2 yearPriceView;

    /**
     * 一次性档位
     */
    public PayPriceGuideView constPriceView;

    /**
     * 协议文本
     */
    public View openPrivacyView;

    /**
     * 音乐图标
     */
    public ImageView musicImage;

    /**
     * 购买类型 1 一次性 2一年 3一个月
     */
    public int selectedType = 1;

    /**
     * 费用描述
     */
    public TextView feeDescText;

    /**
     * 倒计时定时器
     */
    public CountDownTimer countDownTimer;

    /**
     * false：继续倒计时退出引导页 ||| true：完成支付退出引导页
     */
    public boolean payFinished = false;

    /**
     * 点击开通按钮
     */
    public View openContentDescView;

    /**
     * 会员功能列表
     */
    public RecyclerView functionList;

    /**
     * true不显示 年度VIP档位
     */
    public boolean yearPriceHidden;

    /**
     * 退出挽留对话框
     */
    public ExitDialog dialog;

    /**
     * 保存的倒计时时间
     */
    public long countdownMillis;

    /**
     * 支付进行中
     */
    public boolean paying = false;

    @Override
    public int getLayoutId() {
        return R.layout.pay_layout_guide_pay;
    }

    @Override
    public PriceConfigPresenter createPresenter() {
        return new PriceConfigPresenter(this);
    }

    @Override
    public void onConfigLoaded(ServerConfigInfo serverConfigInfo) {
        // The result is stored and configLoaded is set before the null check, so a null result
        // still counts as loaded and then closes the page.
        this.serverConfig = serverConfigInfo;
        configLoaded = true;
        if (serverConfigInfo == null) {
            finish();
            return;
        }

        // These three steps all read serverConfig, so they run only after the null check.
        initPrices();
        startCountdown();
        setupFunctionList();
    }

    public final void setupFunctionList() {
        // Dereferences serverConfig and its function config, so this is only safe after
        // onConfigLoaded received a non-null value.
        List<VipUserFunctionConfig.VipFunctionDetailBean> guideFunList = serverConfig.getUserFunctionConfig().getGuide();

        VipGuideFunctionAdapter adapter = new VipGuideFunctionAdapter(guideFunList);
        // Two columns, laid out vertically and not reversed.
        functionList.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        functionList.setAdapter(adapter);
    }

    /**
     * 初始化价格视图
     */
    public final void initPrices() {
        setupPriceViews();
        WechatPayManager.registerTracker();
    }

    public final void setupPriceViews() {
        // The one-time tier is bound as type 1 and shown selected, matching the default
        // selectedType of 1; each tier's click callback sets selectedType and swaps the select
        // style so only one tier is highlighted.
        constPriceView.bind(serverConfig.getPriceConfig(), 1, true, type -> {
            selectedType = 1;
            constPriceView.updateSelectStyle(true);
            yearPriceView.updateSelectStyle(false);
            feeDescText.setText(StringDecoder.decode(""));
        });

        // The year tier is bound as type 2 and starts unselected.
        yearPriceView.bind(serverConfig.getPriceConfig(), 2, false, type -> {
            selectedType = 2;
            yearPriceView.updateSelectStyle(true);
            constPriceView.updateSelectStyle(false);
            feeDescText.setText(StringDecoder.decode(""));
        });

        feeDescText.setText(StringDecoder.decode(""));
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            // Reads the source extra written by launch, which uses the same decoded key.
            sourceTag = intent.getStringExtra(StringDecoder.decode(""));
        }

        // A missing or empty extra is replaced by a decoded default, so logging and the store
        // never receive null.
        if (TextUtils.isEmpty(sourceTag)) {
            sourceTag = StringDecoder.decode("");
        }

        Logger.log(StringDecoder.decode("") + sourceTag);

        // 保存来源
        AppContext.getInstance().getStore().put(StringDecoder.decode(""), sourceTag);

        // The presenter is asked only when the server config string is non-empty; otherwise
        // serverConfig stays null and configLoaded stays false, so back press finishes at once
        // while payment can still use the app-level price config.
        if (!TextUtils.isEmpty(AppContext.getInstance().getConfig().getServerConfig())) {
            Objects.requireNonNull(getPresenter()).loadPriceConfig();
        }
    }

    @Override
    public void prepareWindow() {
        super.prepareWindow();
        backButton = findViewById(R.id.pay_activity_back_iv);
        constPriceView = findViewById(R.id.pay_activity_guide_price_view_const);
        yearPriceView = findViewById(R.id.pay_activity_guide_price_view_year);
        openPrivacyView = findViewById(R.id.pay_layout_open_privacy_tv_top);
        musicImage = findViewById(R.id.pay_guide_music_iv);
        feeDescText = findViewById(R.id.pay_view_vip_open_fee_desc_tv);
        minuteText = findViewById(R.id.pay_re_pay_dialog_count_minute_tv);
        secondText = findViewById(R.id.pay_re_pay_dialog_count_second_tv);
        perSecondText = findViewById(R.id.pay_re_pay_dialog_count_per_second_tv);
        guideVideoView = findViewById(R.id.pay_act_guide_videview);
        openContentDescView = findViewById(R.id.pay_view_vip_open_content_desc_tv);
        functionList = findViewById(R.id.pay_guide_fun_rlv);
        // Runs after the lookups because it uses guideVideoView and musicImage.
        setupGuideVideo();

        // 记录显示时间
        PrefsUtil.putLong(StringDecoder.decode(""), System.currentTimeMillis());

        // 是否隐藏年度档位
        yearPriceHidden = VipAdManager.getSecondFlag();
        // The same flag also switches type-1 pricing in startPayment to the limit-offer price.
        if (yearPriceHidden) yearPriceView.setVisibility(View.GONE);
    }

    @Override
    public void initViews() {
        super.initViews();
        // All four views route to onClick, which dispatches on the view id.
        backButton.setOnClickListener(this);
        openPrivacyView.setOnClickListener(this);
        musicImage.setOnClickListener(this);
        openContentDescView.setOnClickListener(this);
    }

    public final void setupGuideVideo() {
        int guidePageVideoResourceId = AppContext.getInstance().getConfig().getGuidePageVideoResourceId();
        // 视频播放
        guideVideoView.setVideoURI(Uri.parse(StringDecoder.decode("") + getPackageName() + StringDecoder.decode("") + guidePageVideoResourceId));
        // When the video completes, looping is turned on and playback restarts, so it keeps
        // repeating.
        guideVideoView.setOnCompletionListener(mp -> {
            mp.setLooping(true);
            mp.start();
        });

        // 播放音乐
        if (musicId != -1) {
            // Volume is lowered before playback; onPause restores it when the page is finishing.
            AudioPlayer2.getInstance().setVolume(35);

            AudioPlayer2.getInstance().play(musicId, true, new AudioPlayer2.PlayerListener() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onDuration(int duration) {
                }

                @Override
                public void onError4() {
                }
            });
        } else {
            musicImage.setVisibility(View.GONE);
        }
    }

    /**
     * 开始倒计时
     */
    public final void startCountdown() {
        // 获取保存的倒计时时间，默认值为10分钟（600000毫秒）
        countdownMillis = PrefsUtil.getLong(StringDecoder.decode(""), 600000L);
        Logger.log(StringDecoder.decode("") + countdownMillis);
        // 创建新的倒计时器
        countDownTimer = new CountDownTimer(countdownMillis, 1000L) {
            @SuppressLint("")
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 125400 ms left gives 125 s, so 2 minutes and 5 seconds.
                long totalSeconds = millisUntilFinished / 1000L;
                long minutes = totalSeconds / 60L;
                long seconds = totalSeconds % 60L;
                Logger.log(StringDecoder.decode("") + minutes + StringDecoder.decode("") + seconds);
                String minuteValue = String.valueOf(minutes);
                // Seconds below 10 get a decoded prefix; larger values are shown as they are.
                String secondValue = seconds < 10L ? StringDecoder.decode("") + seconds : String.valueOf(seconds);
                minuteText.setText(minuteValue);
                secondText.setText(secondValue);

                // While the exit dialog is referenced, the remaining time is not saved, so the
                // stored value stays at the last tick before the dialog opened; dialog is set back
                // to null only in finishPay.
                if (dialog == null) {
                    // 退出对话框未显示时保存剩余时间
                    PrefsUtil.putLong(StringDecoder.decode(""), millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();

        // Registered under id 1011 so onDestroy can cancel it by that id.
        TimerManager.getInstance().schedule(new ScheduledTask(1011, countdownMillis, 8) {
            public int tick = 0;

            @SuppressLint("")
            @Override
            public void onTick(long remainingMillis) {
                // tick runs 1 to 100 and then wraps to 0; tick 7 shows "0" + "7" = "07", and tick
                // 100 shows "10" + "0" = "100".
                if (++tick > 100) tick = 0;
                int value = tick;
                perSecondText.setText(String.valueOf(value / 10) + value % 10);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pay_activity_back_iv) {
            handleBackPress();
        } else if (v.getId() == R.id.pay_layout_open_privacy_tv_top) {
            // The privacy text only forwards event code 3 to the app's event listener.
            AppContext.getInstance().getConfig().getEventListener().onEvent(3);
        } else if (v.getId() == R.id.pay_guide_music_iv) {
            toggleMusic();
        } else if (v.getId() == R.id.pay_view_vip_open_content_desc_tv) {
            startPayment();
        }
    }

    /**
     * Does nothing without music; otherwise it pauses or resumes and flips musicOn, and the icon
     * reflects the new state.
     */
    public final void toggleMusic() {
        if (musicId != -1) {
            if (musicOn) {
                AudioPlayer2.getInstance().pause();
            } else {
                AudioPlayer2.getInstance().resume();
            }
            musicOn = !musicOn;
            musicImage.setImageResource(musicOn ? R.drawable.pay_guide_music_open : R.drawable.pay_guide_music_open_state);
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key takes the same path as the back icon.
        handleBackPress();
    }

    /**
     * 返回键点击
     */
    public final void handleBackPress() {
        // payFinished becomes true when the user picks exit in the retention dialog, so the next
        // back press just closes the page.
        if (payFinished) {
            finish();
        } else {
            // 非会员
            if (!VipAdManager.isVip() && serverConfig != null) {
                // 未加载完成
                if (!configLoaded) {
                    finish();
                    return;
                }
                boolean showArrowBackImg = AppContext.getInstance().getConfig().isShowArrowBackImg();
                if (!showArrowBackImg) {
                    finish();
                    return;
                }
                // 弹出退出挽留对话框，可选择退出或支付
                dialog = ExitDialog.show(this, serverConfig, new ExitDialogHelper.ExitListener() {
                    @Override
                    public void onExit() {
                        PayGuideActivity.this.payFinished = true;
                        PayGuideActivity.this.finish();
                    }

                    @Override
                    public void onPay() {
                        PayGuideActivity.this.startPayment();
                    }
                });
                if (dialog == null) {
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    /**
     * 开始支付
     */
    public final void startPayment() {
        // An unlogged user is sent to login, and no payment is started.
        if (!PayManager.isLoggedIn()) {
            PayManager.showLogin();
            return;
        }

        // paying stays true until showPayError or finishPay clears it, so repeated taps only show
        // a toast.
        if (paying) {
            ToastUtil.show(StringDecoder.decode(""));
            return;
        }

        // 1:已是会员 2:年度会员 3:月度会员
        int vipType = VipAdManager.getConfigValue();
        if (vipType == 1) {
            ToastUtil.show(StringDecoder.decode(""));
            return;
        }

        // Holds the price of the tier the user already owns (0 if none), so only the difference is
        // charged; for example, a tier priced 98 with a current tier worth 68 charges 30.
        float currentVipPrices = 0f;
        PriceConfig priceConfig = AppContext.getInstance().getConfig().getPriceConfig();
        if (vipType == 2) {
            currentVipPrices = priceConfig.getOneYearPrice();
        } else if (vipType == 3) {
            currentVipPrices = priceConfig.getOneMonthPrice();
        }

        float priceDifference = 0f;
        String orderDesc = null;
        switch (selectedType) {
            case 1:// 一次性会员价格
                // Type 1 uses the limit-offer price when the year tier is hidden, otherwise the
                // pick-up price when the first flag is set, otherwise the constant price; the
                // first two also set an orderDesc that is appended to the pay source.
                if (VipAdManager.getSecondFlag()) {// 年度档位隐藏时按特卖价格
                    priceDifference = priceConfig.getLimitOffersPrices() - currentVipPrices;
                    orderDesc = StringDecoder.decode("");
                } else {
                    if (VipAdManager.getFirstFlag()) {// 捡漏价格
                        priceDifference = priceConfig.getJianLouPrices() - currentVipPrices;
                        orderDesc = StringDecoder.decode("");
                    } else {
                        priceDifference = priceConfig.getConstPrice() - currentVipPrices;
                    }
                }
                break;
            case 2:// 年度会员价格
                // The year and month cases clamp to 0 when the current tier already costs as much
                // or more.
                if (priceConfig.getOneYearPrice() > currentVipPrices) {
                    priceDifference = priceConfig.getOneYearPrice() - currentVipPrices;
                } else {
                    priceDifference = 0;
                }
                break;
            case 3:// 一个月会员价格
                if (priceConfig.getOneMonthPrice() > currentVipPrices) {
                    priceDifference = priceConfig.getOneMonthPrice() - currentVipPrices;
                } else {
                    priceDifference = 0;
                }
                break;
        }

        // 差价不大于0时不能购买
        if (priceDifference <= 0) {
            if (vipType == 2) {
                ToastUtil.show(StringDecoder.decode(""));
            } else if (vipType == 3) {
                ToastUtil.show(StringDecoder.decode(""));
            }
            return;
        }

        float couponPrice = 0;
        boolean redPackageConfigExists = false;
        RedPackageConfig redPackageConfig = AppContext.getInstance().getConfig().getRedPackageConfig();
        // The coupon is deducted only when the red packet activity is open, flag A exists, isFlagA
        // is false, and the config is not in show-only mode.
        if (RedPackageConfig.RedPackageHelper.open(redPackageConfig)) {// 第一步:红包活动已开启
            boolean existsFlagA = AdConfigStore.INSTANCE.hasFlagA();
            boolean existsFlagC = AdConfigStore.INSTANCE.isFlagA();
            if (existsFlagA && !existsFlagC) {// 第二步:A标识存在并且C标识不存在
                if (!RedPackageConfig.RedPackageHelper.isInShowMode(redPackageConfig)) {// 第三步:不是仅展示模式才扣除优惠券价格
                    couponPrice = RedPackageConfig.RedPackageHelper.getCouponPrice(redPackageConfig);
                    priceDifference -= couponPrice;
                    // Example: a difference of 5 with a coupon of 8 gives -3, which is raised to
                    // 0.1; a result of exactly 0 is kept as 0.
                    if (priceDifference < 0) priceDifference = 0.1f; // 最低支付0.1
                    redPackageConfigExists = true;
                }
            }
        }

        // The amount sent to PayManager is the rounded value, and the same value is passed on to
        // finishPay.
        float payPrice = PriceRounder.round(priceDifference);

        // Set before the loading dialog appears, so the guard above already holds while the
        // payment is pending.
        paying = true;
        LoadingDialog.getInstance().show(this, false, StringDecoder.decode(""));

        if (TextUtils.isEmpty(sourceTag)) {
            sourceTag = StringDecoder.decode("");
        }

        Logger.log(StringDecoder.decode("") + sourceTag + StringDecoder.decode("") + "1" + StringDecoder.decode("") + selectedType + StringDecoder.decode("") + payPrice + StringDecoder.decode("") + redPackageConfigExists);

        // The pay source is the page source, plus orderDesc when a special price was used.
        String paySource = sourceTag;
        if (!TextUtils.isEmpty(orderDesc)) {
            paySource = paySource + orderDesc;
        }

        // Effectively final copies for the anonymous callback.
        boolean finalRedPackageConfig = redPackageConfigExists;
        float finalCouponPrice = couponPrice;
        // The selected type and the price are passed as strings, together with whether a coupon
        // was applied.
        PayManager.pay(this, new TriggerPayParams(1, String.valueOf(selectedType), String.valueOf(payPrice), redPackageConfigExists, StringDecoder.decode(""), paySource), new PayCallback() {
            @Override
            public void onSuccess(String orderId, String source) {
                // The callback's second argument, the source, is what finishPay receives as its
                // orderId parameter.
                finishPay(finalRedPackageConfig, source, payPrice, finalCouponPrice);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                showPayError(errorMsg);
            }
        });
    }

    /**
     * 支付失败
     */
    public final void showPayError(String msg) {
        // Clearing the loading dialog and paying lets the user try again.
        LoadingDialog.getInstance().dismiss();
        paying = false;
        // 保存失败信息
        AppContext.getInstance().getStore().put(StringDecoder.decode(""), "" + msg);

        // The shared PayActivity2.clickCount is incremented on each failure; its value before the
        // increment chooses between a tips dialog with the error and a toast.
        if (PayActivity2.clickCount++ >= 0) {
            CommonTipsDialog.showWithButtons(this, StringDecoder.decode(""), StringDecoder.decode("") + msg, "", StringDecoder.decode(""), new CommonTipsDialog.ActionListener() {
                @Override public void onLeftClick() { }
                @Override public void onRightClick() { }
            });
        } else {
            ToastUtil.show(StringDecoder.decode("") + msg);
        }
    }

    /**
     * 支付成功
     */
    public final void finishPay(boolean finalRedPackageConfig, String orderId, float price, float finalCouponPrice) {
        // Dismisses the retention dialog if payment started from it, and nulls it so countdown
        // saving resumes.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        LoadingDialog.getInstance().dismiss();

        // 使用了优惠券则标记
        if (finalRedPackageConfig) AdConfigStore.INSTANCE.markFlagA();

        paying = false;

        ToastUtil.show(StringDecoder.decode(""));

        // 用户成功支付过，修改vip类型
        OaidHelper.updateVipType(selectedType);

        // 支付成功广播
        Intent intent = new Intent(StringDecoder.decode(""));
        // Setting the package keeps the success broadcast inside this app.
        intent.setPackage(getPackageName());
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), String.valueOf(price));
        sendBroadcast(intent);

        // Looks up a source saved under the given id, falls back to the id itself, then blanks the
        // saved entry.
        String realSourceTag = PrefsUtil.getString(StringDecoder.decode("") + orderId, orderId);
        PrefsUtil.putString(StringDecoder.decode("") + orderId, "");
        long useTime = System.currentTimeMillis();
        // Records the order with its type, the current time, the coupon amount, the source and the
        // rounded price.
        OrderHistoryRecorder.record(new HistoryOrderListBean.HistoryOrderDetailBean(selectedType, useTime, 1, finalCouponPrice, realSourceTag, price));

        UserInfo userInfo = AppContext.getInstance().getUserInfo();
        String userId = userInfo.getUserId();
        String vipPwd = userInfo.getVipInfo().getVipPwd();
        // The page closes only when the registration success dialog is dismissed.
        RegisterSuccessDialog.show(this, userId, vipPwd).setOnDismissListener(dialog -> finish());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops both timers, the video and the music; the scheduled task is cancelled by the id it
        // was registered with.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        guideVideoView.pause();
        guideVideoView.stopPlayback();
        if (musicId != -1) {
            AudioPlayer2.getInstance().release();
        }
        TimerManager.getInstance().cancel(1011);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (guideVideoView.isPlaying()) {
            guideVideoView.pause();
        }

        if (musicId != -1) {
            AudioPlayer2.getInstance().pause();
            // Volume is restored only when the page is finishing, not when it merely goes to the
            // background.
            if (isFinishing()) {
                AudioPlayer2.getInstance().restoreVolume();
            }
        }

        // A broadcast is sent through the app context only when the page is really closing.
        if (isFinishing()) {
            Context ctx = AppContext.getInstance().getContext();
            Intent i = new Intent(StringDecoder.decode(""));
            i.setPackage(ctx.getPackageName());
            ctx.sendBroadcast(i);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback restarts on resume, and music resumes only if the user has not muted it.
        if (!guideVideoView.isPlaying()) {
            guideVideoView.start();
        }
        if (musicOn && musicId != -1) {
            AudioPlayer2.getInstance().resume();
        }
    }

    /**
     * 启动引导页.
     *
     * @param context the context
     * @param source  来源
     */
    public static void launch(Context context, String source) {
        Intent intent = new Intent(context, PayGuideActivity.class);
        intent.putExtra(StringDecoder.decode(""), source);
        // NEW_TASK lets a non-activity context start the page, and REORDER_TO_FRONT brings an
        // existing instance forward instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |//
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);

        // Counts each launch in the shared pay counter.
        PayActivity2.incrementPayCount();
    }

}
