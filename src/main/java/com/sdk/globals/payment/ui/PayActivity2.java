/*
 * Runs a VIP purchase screen. prepareWindow binds the views, initViews attaches click listeners,
 * and initData reads the order number from the launch intent, asks the presenter to load server
 * config and registers a broadcast receiver. The presenter answers through onConfigLoaded, which
 * stores the config and runs initData2 to fill the price tiers, pay-way rows, recent-open ticker,
 * comments, privacy text and feature list. Any of the three open buttons calls pay(), which works
 * out an amount from the chosen tier, the ad type and an optional red packet and passes it to
 * PayManager. Success returns through notifyPayFinished and failure through showPayResult, and
 * both clear the paying flag.
 */
package com.sdk.globals.payment.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sdk.globals.payment.adapter.VipFunctionAdapter;
import com.sdk.globals.payment.adapter.VipUserCommentAdapter;
import com.sdk.globals.payment.bean.HistoryOrderListBean;
import com.sdk.globals.payment.bean.PriceConfig;
import com.sdk.globals.payment.bean.RecentUserOpenVipConfig;
import com.sdk.globals.payment.bean.RedPackageConfig;
import com.sdk.globals.payment.bean.ServerConfigInfo;
import com.sdk.globals.payment.bean.TriggerPayParams;
import com.sdk.globals.payment.bean.UserCommentConfig;
import com.sdk.globals.payment.bean.VipUserFunctionConfig;
import com.sdk.globals.payment.ui.ve.PayOpenBtn;
import com.sdk.globals.payment.ui.ve.PayPriceView;
import com.sdk.payment.R;

import java.util.ArrayList;

import app.animation.shape.LoadingDialog;
import app.animation.shape.ToastUtil;
import app.animation.shape.PrefsUtil;
import app.animation.shape.ConfigCallback;
import app.animation.shape.VipAdManager;
import app.animation.shape.OrderHistoryRecorder;
import app.animation.shape.TimerManager;
import app.animation.shape.PriceRounder;
import app.animation.shape.KeyValueStore;
import app.animation.shape.Logger;
import app.animation.shape.PayCallback;
import app.animation.shape.OaidHelper;
import app.animation.shape.BaseActivity2;
import app.animation.shape.AdConfigStore;
import app.animation.shape.PriceConfigPresenter;
import app.animation.shape.ForegroundTracker;
import app.animation.shape.ColorCodeProvider;
import app.animation.shape.ExitDialogHelper;
import app.animation.shape.PayEventListener;
import app.animation.shape.WechatPayManager;
import app.animation.shape.PayManager;
import app.animation.shape.CommonTipsDialog;
import app.animation.shape.AppContext;

public class PayActivity2 extends BaseActivity2<PriceConfigPresenter> implements ConfigCallback, View.OnClickListener {

    /**
     * Set to true only in initData2. handleBack checks it so that, when config never arrived, back
     * closes the screen at once instead of showing the exit dialog.
     */
    public boolean dataLoaded = false;
    /**
     * Assigned in onConfigLoaded. The setup methods called from initData2, and the exit dialog in
     * handleBack, read it without a null check, so they depend on the config having loaded first.
     */
    public ServerConfigInfo serverConfig;

    // ===============================
    // 👇viewBinder 绑定
    // ===============================
    public VerticalTextview recentOpenTv;
    public TextView privacyTv;
    public RecyclerView commentRecycler;
    public RecyclerView functionRecycler;
    public PayPriceView priceView1;
    public PayPriceView priceView2;
    public PayPriceView priceView3;
    public RelativeLayout wxPayRoot;
    public ImageView wxIcon;
    public RelativeLayout aliPayRoot;
    public ImageView aliIcon;
    public TextView historyTv;
    public TextView feeDescTv;
    public PayOpenBtn topOpenBtn;
    public PayOpenBtn bottomOpenBtn;
    public PayOpenBtn floatOpenBtn;
    public View backIv;
    public View privacyTopView;
    public View privacyBottomView;

    /**
     * Starts empty and is filled from the launch intent in initData. pay() falls back to a decoded
     * default when it is empty, then appends any special tag and sends the result as the order
     * extra.
     */
    public String orderNo = "";
    // 1:常规价 2:年度 3:月度
    public int priceType = 1;


    @Override
    public void prepareWindow() {
        super.prepareWindow();
        recentOpenTv = findViewById(R.id.pay_layout_recent_open_app_tv);
        privacyTv = findViewById(R.id.pay_layout_pay_vip_privacy_tv);
        commentRecycler = findViewById(R.id.pay_layout_user_comment_rlv);
        functionRecycler = findViewById(R.id.pay_layout_function_rlv);
        priceView1 = findViewById(R.id.pay_layout_price_view1);
        priceView2 = findViewById(R.id.pay_layout_price_view2);
        priceView3 = findViewById(R.id.pay_layout_price_view3);
        wxPayRoot = findViewById(R.id.pay_layout_select_pay_way_wx_root);
        wxIcon = findViewById(R.id.pay_layout_select_pay_way_wx_iv);
        aliPayRoot = findViewById(R.id.pay_layout_select_pay_way_ali_root);
        aliIcon = findViewById(R.id.pay_layout_select_pay_way_ali_iv);
        historyTv = findViewById(R.id.pay_activity_history_tv);
        feeDescTv = findViewById(R.id.pay_view_vip_open_fee_desc_tv);
        topOpenBtn = findViewById(R.id.pay_layout_open_btn_top);
        bottomOpenBtn = findViewById(R.id.pay_layout_open_btn_bottom);
        floatOpenBtn = findViewById(R.id.pay_layout_open_btn_float);
        backIv = findViewById(R.id.pay_activity_back_iv);
        privacyTopView = findViewById(R.id.pay_layout_open_privacy_tv_top);
        privacyBottomView = findViewById(R.id.pay_layout_open_privacy_tv_bottom);

        // Runs after the views are bound. When the second flag is set, only tier 1 stays visible,
        // and pay() then charges the limit-offers price for tier 1.
        hidePriceViewsIfLimited();

        // The close cross is shown when the arrow flag is off. In that same case handleBack
        // finishes at once, with no exit dialog.
        if (!AppContext.get().getConfig().isShowArrowBackImg()) {
            findViewById(R.id.pay_activity_close_cha).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.pay_activity_close_arrow).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hiding tiers 2 and 3 leaves priceType at its default of 1, because only the tier callbacks
     * change it.
     */
    public final void hidePriceViewsIfLimited() {
        if (VipAdManager.getSecondFlag()) {
            priceView2.setVisibility(View.GONE);
            priceView3.setVisibility(View.GONE);
        }
    }

    /**
     * Called from onConfigLoaded once serverConfig is set. The price views are set up first so
     * refreshOpenButtons has a tier, and pay way 1 is selected before the user can tap an open
     * button.
     */
    public final void initData2() {
        dataLoaded = true;
        setupPriceViews();
        setupPayWayClicks();
        showRecentOpenList();
        setupCommentList();
        setupPrivacyText();
        setupFunctionList();
        WechatPayManager.registerTracker();

        //监听滚动滑动并检查浮动按钮可见
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The scroll listener API only exists from API 23 (M). On older devices the float
            // button keeps whatever visibility it last had, since nothing else here calls
            // updateFloatButtonVisibility.
            findViewById(R.id.pay_layout_nsl).setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    checkFloatButtonOf(PayActivity2.this);
                }
            });
        }
    }

    // =====================================================//
    //                     价格相关设置                                             //
    // =====================================================//

    @SuppressLint("")
    public final void setupPriceViews() {

        // Each tier callback stores its own tier number in priceType, marks only its own view as
        // selected and refreshes all three open buttons so their labels follow the tier. Tier 1 is
        // the only one bound with true, which matches the default priceType of 1.
        priceView1.bind(serverConfig.getPriceConfig(), 1, true, price -> {
            priceType = 1;
            priceView1.updateSelectStyle(true);
            priceView2.updateSelectStyle(false);
            priceView3.updateSelectStyle(false);
            refreshOpenButtons();
            feeDescTv.setText(ColorCodeProvider.decode(""));
        });

        priceView2.bind(serverConfig.getPriceConfig(), 2, false, price -> {
            priceType = 2;
            priceView1.updateSelectStyle(false);
            priceView2.updateSelectStyle(true);
            priceView3.updateSelectStyle(false);
            refreshOpenButtons();
            feeDescTv.setText(ColorCodeProvider.decode(""));
        });

        priceView3.bind(serverConfig.getPriceConfig(), 3, false, price -> {
            priceType = 3;
            priceView1.updateSelectStyle(false);
            priceView2.updateSelectStyle(false);
            priceView3.updateSelectStyle(true);
            refreshOpenButtons();
            feeDescTv.setText(ColorCodeProvider.decode(""));
        });

        // Sets the fee text and button prices for the default tier 1 before any tier is tapped.
        feeDescTv.setText(ColorCodeProvider.decode(""));
        refreshOpenButtons();
    }

    // =====================================================//
//                     近期开通列表                                             //
    // =====================================================//

    public final void showRecentOpenList() {
        RecentUserOpenVipConfig config = serverConfig.getRecentUserOpenVipConfig();
        // The ticker is hidden when the config, its list or the list contents are missing.
        // Otherwise it cycles the entries with 3000 ms of still time and a 300 ms animation, and
        // onDestroy stops it.
        if (config == null || config.getList() == null || config.getList().size() == 0) {
            recentOpenTv.setVisibility(View.GONE);
            return;
        }

        recentOpenTv.setVisibility(View.VISIBLE);
        ArrayList<String> list = config.getList();
        recentOpenTv.setTextList(list);
        recentOpenTv.setTextStyle(11, 1, Color.BLACK);
        recentOpenTv.setTextStillTime(3000);
        recentOpenTv.setAnimTime(300);
        recentOpenTv.start();
    }

    // =====================================================//
//                     支付方式（WX / ALI）                                         //
    // =====================================================//

    public final void setupPayWayClicks() {
        // The wx row maps to pay way 1 and the ali row to pay way 2. These are the only values
        // selectPayWay draws icons for.
        wxPayRoot.setOnClickListener(v -> selectPayWay(1));
        aliPayRoot.setOnClickListener(v -> selectPayWay(2));
        // Selecting pay way 1 here means payWay is never left at 0 once initData2 has run.
        selectPayWay(1); // default WX
    }

    /**
     * Stays 0 until setupPayWayClicks runs. notifyPayFinished chooses its broadcast extra by
     * testing payWay == 1 and treats every other value alike, then resets the selection to 1.
     */
    public int payWay;

    /**
     * Any type other than 1 or 2 is still stored in payWay, but both icons keep their current
     * images.
     */
    public final void selectPayWay(int type) {
        payWay = type;
        if (type == 1) {
            wxIcon.setImageResource(R.drawable.pay_vip_select_pay_way_selected2);
            aliIcon.setImageResource(R.drawable.pay_shape_vip_select_pay_way_not_select);
        } else if (type == 2) {
            aliIcon.setImageResource(R.drawable.pay_vip_select_pay_way_selected2);
            wxIcon.setImageResource(R.drawable.pay_shape_vip_select_pay_way_not_select);
        }
    }

    // =====================================================//
    //                     开通按钮刷新                                            //
    // =====================================================//

    public final void refreshOpenButtons() {
        // All three buttons get the same tier, so the top, bottom and float buttons always show
        // the same price.
        topOpenBtn.updatePrice(priceType);
        bottomOpenBtn.updatePrice(priceType);
        floatOpenBtn.updatePrice(priceType);
    }

    // =====================================================//
//                     评论 RecyclerView                                             //
    // =====================================================//
    public final void setupCommentList() {
        UserCommentConfig config = serverConfig.getUserCommentConfig();
        VipUserCommentAdapter adapter = new VipUserCommentAdapter(config.getCommentList());
        // The overrides give horizontal swiping only. Vertical drags go to the page's scroll
        // container rather than the list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        commentRecycler.setLayoutManager(linearLayoutManager);
        commentRecycler.setAdapter(adapter);
    }

    // =====================================================//
    //                     初始化、注册广播接收器                         //
    // =====================================================//

    @Override
    public void initData() {
        // The intent extra may be absent. In that case orderNo falls back to a decoded default,
        // and the value is logged and saved to prefs before any config loads.
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            orderNo = intent.getStringExtra(ColorCodeProvider.decode(""));
        }
        if (TextUtils.isEmpty(orderNo)) orderNo = ColorCodeProvider.decode("");
        Logger.log(ColorCodeProvider.decode("") + orderNo);
        AppContext.get().getPrefs().put(ColorCodeProvider.decode(""), orderNo);

        // The presenter is only asked to load when a server config string is set. Otherwise
        // onConfigLoaded is not reached from here, dataLoaded stays false and back finishes
        // without a dialog.
        if (!TextUtils.isEmpty(AppContext.get().getConfig().getServerConfig())) {
            getPresenter().loadPriceConfig();
        }

        // Registered on every start path, whether or not config loads, to match the unconditional
        // unregister in onDestroy.
        registerPayReceiver();
    }

    // =====================================================//
    //                     会员功能列表                                                //
    // =====================================================//

    public final void setupFunctionList() {
        VipUserFunctionConfig config = serverConfig.getUserFunctionConfig();
        VipFunctionAdapter adapter = new VipFunctionAdapter(config.getList());
        // Vertical scrolling is turned off so the feature list lays out at full height and scrolls
        // with the page.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        functionRecycler.setLayoutManager(linearLayoutManager);
        functionRecycler.setAdapter(adapter);
    }

    public final void setupPrivacyText() {
        privacyTv.setText(serverConfig.getCommonConfig().getVipPrivacyDesc());
    }

    @Override
    public PriceConfigPresenter createPresenter() {
        // The presenter gets this activity as its ConfigCallback, which is how onConfigLoaded is
        // reached.
        return new PriceConfigPresenter(this);
    }

    @Override
    public void onConfigLoaded(ServerConfigInfo info) {
        this.serverConfig = info;
        initData2();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pay_layout_pay;
    }

    @Override
    public void initViews() {
        super.initViews();
        backIv.setOnClickListener(this);
        floatOpenBtn.setOnClickListener(this);
        bottomOpenBtn.setOnClickListener(this);
        topOpenBtn.setOnClickListener(this);
        privacyBottomView.setOnClickListener(this);
        privacyTopView.setOnClickListener(this);
        historyTv.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through the same checks as the back icon.
        handleBack();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The top, bottom and float open buttons all call pay(). Both privacy links send event 3
        // to the host listener, and history opens PayHistoryActivity.
        if (id == R.id.pay_activity_back_iv) {//返回按钮
            handleBack();
        } else if (id == R.id.pay_layout_open_btn_top || id == R.id.pay_layout_open_btn_bottom || id == R.id.pay_layout_open_btn_float) {
            pay();
        } else if (id == R.id.pay_layout_open_privacy_tv_bottom || id == R.id.pay_layout_open_privacy_tv_top) {
            //隐私政策
            AppContext.get().getConfig().getEventListener().onEvent(3);
        } else if (id == R.id.pay_activity_history_tv) {
            //交易记录
            PayHistoryActivity.start(this);
        }
    }


    /**
     * The checks run in order. With the arrow flag off, or for a VIP, the screen finishes with no
     * event. If config never loaded, it finishes and sends event 4. Otherwise the exit dialog
     * decides, and a false return from show is treated like an exit.
     */
    public final void handleBack() {
        if (!AppContext.get().getConfig().isShowArrowBackImg()) {
            finish();
            return;
        }
        if (VipAdManager.isVip()) {
            finish();
            return;
        }
        if (!dataLoaded) {
            finish();
            PayEventListener listener = AppContext.get().getConfig().getEventListener();
            if (listener != null) listener.onEvent(4); // 返回
            return;
        }

        boolean shown = ExitDialogHelper.show(this, new ExitDialogHelper.ExitCallback() {
            @Override
            public void onExit() {
                finish();
                PayEventListener listener = AppContext.get().getConfig().getEventListener();
                if (listener != null) listener.onEvent(4); // 返回
            }

            @Override
            public void onCancel() {
                // Cancelling the exit dialog refreshes the tier 1 price and all three buttons,
                // then starts pay() directly with the current priceType and payWay.
                priceView1.refreshPrice();


                topOpenBtn.refresh();
                floatOpenBtn.refresh();
                bottomOpenBtn.refresh();
                pay();
            }
        }, serverConfig);

        if (!shown) {
            finish();
            PayEventListener listener = AppContext.get().getConfig().getEventListener();
            if (listener != null) listener.onEvent(4); // 返回
        }
    }

    @Override
    public void onDestroy() {
        // Stops the ticker and cancels timer 1008. It also unregisters the receiver registered in
        // initData, which stays registered for the whole life of the activity.
        super.onDestroy();
        recentOpenTv.stop();
        TimerManager.getInstance().cancel(1008);
        unregisterReceiver(payResultReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The broadcast is sent only when the activity is really finishing, not on every pause,
        // and setPackage limits delivery to this app.
        if (isFinishing()) {
            Context context = AppContext.get().getContext();
            Intent intent = new Intent(ColorCodeProvider.decode(""));
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }

    // =====================================================//
    //                     支付提交                               //
    // =====================================================//

    public boolean paying = false;

    /**
     * Static entry point that calls pay() on the given instance.
     */
    public static void payFrom(PayActivity2 activity) {
        activity.pay();
    }

    /**
     * The guards run in order: not logged in starts login, a payment already in flight shows a
     * toast, and ad type 1 is refused. For example, with ad type 2, a year price of 30 and tier 3
     * at a month price of 15, the amount is 0 and the method returns. With ad type 0 and tier 2,
     * the amount is the full 30 and a coupon of 5 leaves 25 before rounding.
     */
    public final void pay() {
        if (!PayManager.isLoggedIn()) {
            ToastUtil.show(ColorCodeProvider.decode(""));
            PayManager.login();
            return;
        }

        if (paying) {
            ToastUtil.show(ColorCodeProvider.decode(""));
            return;
        }
        // Ad types 2 and 3 take the year or month price as the base that is subtracted. Any other
        // type leaves the base at 0, so the full tier price is charged.
        int vipAdType = VipAdManager.getConfigValue();
        if (vipAdType == 1) {
            ToastUtil.show(ColorCodeProvider.decode(""));
            return;
        }
        PriceConfig priceConfig = AppContext.get().getConfig().getPriceConfig();

        // ========================================
// 1) 根据广告进入类型获取基础价格
// ========================================
        float originPrice = 0;  // 当前广告渠道价格
        if (vipAdType == 2) {
            originPrice = priceConfig.getOneYearPrice();
        } else if (vipAdType == 3) {
            originPrice = priceConfig.getOneMonthPrice();
        }

// ========================================
// 2) 根据用户选中的价格类型做升级比较逻辑
// ========================================
        float upgradeAmount = 0;     // 最终要支付或立减的金额
        String specialCodeTag = null; // 特殊类型（限时、捡漏）
        // Tier 1 uses the limit-offers price under the second flag, the JianLou price under the
        // first flag, and otherwise the const price. Only the two flagged cases set a tag. Unlike
        // tiers 2 and 3, tier 1 does not clamp at zero, so a negative result falls to the check
        // below.
        switch (priceType) {
            case 1: {

                // --- 限时优惠 ---
                if (VipAdManager.getSecondFlag()) {
                    upgradeAmount = priceConfig.getLimitOffersPrices() - originPrice;
                    specialCodeTag = ColorCodeProvider.decode("");

                } else if (VipAdManager.getFirstFlag()) {
                    // --- 捡漏优惠 ---

                    upgradeAmount = priceConfig.getJianLouPrices() - originPrice;
                    specialCodeTag = ColorCodeProvider.decode("");

                } else {
                    // --- 普通优惠 ---
                    upgradeAmount = priceConfig.getConstPrice() - originPrice;
                }
                break;
            }
            case 2: {     // 选择年度升级
                if (priceConfig.getOneYearPrice() > originPrice) {
                    upgradeAmount = priceConfig.getOneYearPrice() - originPrice;
                } else {
                    upgradeAmount = 0;
                }
                break;
            }

            case 3: {     // 选择月度升级
                if (priceConfig.getOneMonthPrice() > originPrice) {
                    upgradeAmount = priceConfig.getOneMonthPrice() - originPrice;
                } else {
                    upgradeAmount = 0;
                }
                break;
            }
            default: {
                upgradeAmount = 0;
            }
        }

// ========================================
// 3) 若最终金额 <= 0，不允许支付
// ========================================
        if (upgradeAmount <= 0) {
            if (vipAdType == 2) {
                ToastUtil.show(ColorCodeProvider.decode(""));
            } else if (vipAdType == 3) {
                ToastUtil.show(ColorCodeProvider.decode(""));
            }
            return;
        }

// ========================================
// 4) 红包立减逻辑
// ========================================
        RedPackageConfig red = AppContext.get().getConfig().getRedPackageConfig();
        float redPacketAmount = 0;
        boolean usedRedPacket = false;

        // The coupon is taken off only when the helper reports it open, hasFlagA is true, isFlagA
        // is false and the config is not in show mode.
        if (RedPackageConfig.RedPackageHelper.open(red)) {

            boolean hasRedPacket = AdConfigStore.INSTANCE.hasFlagA();
            boolean firstEntryA = AdConfigStore.INSTANCE.isFlagA();

            if (hasRedPacket && !firstEntryA) {
                // 不处于展示模式 → 使用红包扣款
                if (!RedPackageConfig.RedPackageHelper.isInShowMode(red)) {
                    redPacketAmount = RedPackageConfig.RedPackageHelper.getCouponPrice(red);
                    upgradeAmount -= redPacketAmount;
                    // A coupon larger than the amount would make the price negative, so it is
                    // floored at 0.1. For example, an amount of 10 with a coupon of 15 gives -5,
                    // which becomes 0.1.
                    if (upgradeAmount < 0) {
                        upgradeAmount = 0.1f;
                    }
                    usedRedPacket = true;
                }
            }
        }
// ========================================
// 5) 价格四舍五入
// ========================================
        float payPrice = PriceRounder.round(upgradeAmount);
// ========================================
// 6) 开始正式调用支付
// ========================================
        paying = true;
        // paying is set before the loading dialog and cleared only in showPayResult or
        // notifyPayFinished, so extra taps meanwhile only get a toast.
        LoadingDialog.getInstance().show(this, false, ColorCodeProvider.decode(""));
        if (TextUtils.isEmpty(orderNo)) {
            orderNo = ColorCodeProvider.decode("");
        }
        Logger.log(ColorCodeProvider.decode("")
                + orderNo
                + ColorCodeProvider.decode("")
                + payWay
                + ColorCodeProvider.decode("")
                + priceType
                + ColorCodeProvider.decode("")
                + payPrice
                + ColorCodeProvider.decode("")
                + usedRedPacket);
        // The order extra is orderNo followed directly by the special tag when one was set in step
        // 2.
        String finalExtra = orderNo;
        if (!TextUtils.isEmpty(specialCodeTag)) {
            finalExtra += specialCodeTag;
        }
        // Copied into effectively final locals so the anonymous callback can capture them.
        // payPrice is already never reassigned.
        boolean finalUsedRedPacket = usedRedPacket;
        float finalRedPacketAmount = redPacketAmount;
        // The tier and the rounded price are passed as strings. The success message is passed on
        // as the code that notifyPayFinished uses to look up the pay number.
        PayManager.pay(this, new TriggerPayParams(payWay, String.valueOf(priceType), String.valueOf(payPrice), usedRedPacket, ColorCodeProvider.decode(""), finalExtra), new PayCallback() {
            @Override
            public void onSuccess(String code, String msg) {
                notifyPayFinished(finalUsedRedPacket, msg, payPrice, finalRedPacketAmount);
            }

            @Override
            public void onFail(int errorCode, String error) {
                showPayResult(error);
            }
        });

    }


    // =====================================================//
    //                     支付结果                            //
    // =====================================================//

    public static void showPayResultOf(PayActivity2 activity, String error) {
        // Static entry point that shows a failure on the given instance.
        activity.showPayResult(error);
    }

    public static void notifyPayFinishedOf(PayActivity2 activity, boolean usedRedPacket, String code, float payPrice, float redPacketAmount) {
        // Static entry point that finishes a successful payment on the given instance.
        activity.notifyPayFinished(usedRedPacket, code, payPrice, redPacketAmount);
    }

    public final void showPayResult(String error) {
        // Does nothing once the activity is finishing, so the dialog is not shown on a closing
        // screen. In that case the loading dialog and the paying flag are left as they are.
        if (isFinishing()) return;
        LoadingDialog.getInstance().dismiss();
        paying = false;
        // The error text is saved to prefs under a decoded key before it is shown to the user.
        AppContext.get().getPrefs().put(ColorCodeProvider.decode(""), "" + error);
        if (clickCount++ >= 0) {
            CommonTipsDialog.showWithButtons(this, ColorCodeProvider.decode(""), ColorCodeProvider.decode("") + error, "", ColorCodeProvider.decode(""), new CommonTipsDialog.ActionListener() {
                @Override
                public void onLeftClick() {
                }

                @Override
                public void onRightClick() {
                }
            });
        } else {

            ToastUtil.show(ColorCodeProvider.decode("") + error);
        }
    }

    /**
     * Static, so it is shared by every PayActivity2 instance for the life of the process and grows
     * by one on each shown failure.
     */
    public static int clickCount;


    /**
     * Dismisses the loading dialog and marks flag A when a red packet was used. It then broadcasts
     * the pay way and price within this app and records the order locally, using priceType and
     * payWay as they stand when the callback arrives.
     */
    public final void notifyPayFinished(boolean usedRedPacket, String code, float payPrice, float redPacketAmount) {
        LoadingDialog.getInstance().dismiss();

        if (usedRedPacket) AdConfigStore.INSTANCE.markFlagA();
        paying = false;
        ToastUtil.show(ColorCodeProvider.decode(""));

        OaidHelper.updateVipType(priceType);
        // 发送广播（支付方式 + 金额）
        Intent intent = new Intent(ColorCodeProvider.decode(""));
        if (payWay == 1) {
            intent.putExtra(ColorCodeProvider.decode(""), ColorCodeProvider.decode(""));
        } else {
            intent.putExtra(ColorCodeProvider.decode(""), ColorCodeProvider.decode(""));
        }
        intent.putExtra(ColorCodeProvider.decode(""), String.valueOf(payPrice));
        intent.setPackage(getPackageName());
        sendBroadcast(intent);

        // =============================
        //  历史记录本地存储
        // =============================
        String payNo = PrefsUtil.get(ColorCodeProvider.decode("") + code, code);
        // Reads the pay number stored under the prefix plus code, falling back to code itself. It
        // then blanks that entry, so a later call with the same code gets an empty string rather
        // than the fallback.
        PrefsUtil.put(ColorCodeProvider.decode("") + code, "");
        long payDate = System.currentTimeMillis();

        // 保存订单记录
        HistoryOrderListBean.HistoryOrderDetailBean bean = new HistoryOrderListBean.HistoryOrderDetailBean(priceType, payDate, payWay, redPacketAmount, payNo, payPrice);
        // The record holds the tier, the current time, the pay way, the coupon amount, the pay
        // number and the rounded price.
        OrderHistoryRecorder.record(bean);

        // 恢复默认支付方式 WX
        selectPayWay(1);
    }

    // =====================================================//
    //                     注册支付结果监听器                          //
    // =====================================================//

    public BroadcastReceiver payResultReceiver;

    /**
     * Listens for two decoded actions. When the string extra matches one of three decoded values
     * and the foreground tracker reports fewer than 2 background ticks, it sends event 5 to the
     * host listener.
     */
    public final void registerPayReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ColorCodeProvider.decode(""));
        filter.addAction(ColorCodeProvider.decode(""));
        payResultReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.log(ColorCodeProvider.decode("")
                        + intent.getStringExtra(ColorCodeProvider.decode("")));
                if (intent == null) return;
                String stringExtra = intent.getStringExtra(ColorCodeProvider.decode(""));
                if (TextUtils.equals(stringExtra, ColorCodeProvider.decode("")) || TextUtils.equals(stringExtra, ColorCodeProvider.decode("")) || TextUtils.equals(stringExtra, ColorCodeProvider.decode(""))) {
                    ForegroundTracker tracker = ForegroundTracker.getInstanceFromContext(AppContext.get().getContext());
                    long passTime = tracker.getBackgroundTicks();
                    Logger.log(ColorCodeProvider.decode("") + passTime);
                    if (passTime < 2) {
                        PayEventListener listener = AppContext.get().getConfig().getEventListener();
                        if (listener != null) listener.onEvent(5);
                    }
                }
            }
        };
        // Registered once per instance from initData and released in onDestroy, so each instance
        // holds a single registration.
        registerReceiver(payResultReceiver, filter);
    }

    // =====================================================//
    //                     辅助		                            //
    // =====================================================//


    public static void launch(Context context, String orderNo) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context. The launch counter
        // is incremented after startActivity returns.
        Intent intent = new Intent(context, PayActivity2.class);
        intent.putExtra(ColorCodeProvider.decode(""), orderNo);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
        incrementPayCount();
    }


    /**
     * Reads the stored count with a default of 0 and writes it back plus one, so the first launch
     * stores 1.
     */
    public static void incrementPayCount() {
        KeyValueStore k = KeyValueStore.getInstance();
        int i = k.getInt(ColorCodeProvider.decode(""), 0);
        k.putInt(ColorCodeProvider.decode(""), ++i);
    }

    /**
     * The static accessors below are used by the float-button runnable to reach this instance's
     * views.
     */
    public static PayOpenBtn getTopOpenBtn(PayActivity2 activity) {
        return activity.topOpenBtn;
    }

    public static PayOpenBtn getBottomOpenBtn(PayActivity2 activity) {
        return activity.bottomOpenBtn;
    }

    public static PayOpenBtn getFloatOpenBtn(PayActivity2 activity) {
        return activity.floatOpenBtn;
    }

    public static PayPriceView getPriceView1(PayActivity2 activity) {
        return activity.priceView1;
    }

    public int screenWidth;
    public int screenHeight;

    /**
     * Screen size is cached on the first call, detected by screenWidth still being 0. The result
     * comes from getLocalVisibleRect, which overwrites the rect and returns true when any part of
     * the view is unclipped.
     */
    public Boolean isViewVisible(Context context, View view) {
        if (screenWidth == 0) {
            screenWidth = getScreenSize(context).x;
            screenHeight = getScreenSize(context).y;
        }
        Rect rect = new Rect(0, 0, screenWidth, screenHeight);
        int[] viewLocation = new int[2];
        view.getLocationInWindow(viewLocation);
        return view.getLocalVisibleRect(rect);
    }

    /**
     * Uses the display metrics of the given context, in pixels.
     */
    public Point getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        return new Point(screenWidth, screenHeight);
    }

    /**
     * Despite its name, holds the time of the last float-button check that was accepted, not of a
     * click.
     */
    public long lastClickTime;

    // =====================================================//
    //                     浮動按鈕顯示隱藏                  //
    // =====================================================//

    public static void checkFloatButtonOf(PayActivity2 activity) {
        activity.updateFloatButtonVisibility();
    }

    /**
     * Calls within 100 ms of the last accepted one are dropped, and an accepted call checks
     * visibility 100 ms later. For example, scroll events at 0, 50 and 120 ms schedule checks only
     * from 0 and 120.
     */
    public final void updateFloatButtonVisibility() {
        // 避免短时间内频繁更新佔用资源
        long nowTime = System.currentTimeMillis();
        if (Math.abs(nowTime - lastClickTime) < 100) {
            return;
        }
        lastClickTime = nowTime;
        AppContext.get().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean b1 = isViewVisible(PayActivity2.this, PayActivity2.getBottomOpenBtn(PayActivity2.this));
                boolean b2 = isViewVisible(PayActivity2.this, PayActivity2.getTopOpenBtn(PayActivity2.this));
                // The float button is hidden while either the top or the bottom button is at least
                // partly on screen, and shown only when both are off screen.
                if (b1 || b2) {
                    PayActivity2.getFloatOpenBtn(PayActivity2.this).setVisibility(View.GONE);
                } else {

                    PayActivity2.getFloatOpenBtn(PayActivity2.this).setVisibility(View.VISIBLE);
                }
            }
        }, 100);
    }

}
