/*
 * Price button that shows an original price, a discounted final price, a date line and an optional
 * coupon label, all driven by the global price config, the VIP flags and the red-package config.
 * updatePrice records the mode (1 regular, 2 yearly, 3 monthly), refreshes the coupon label, fills
 * in the texts and decides whether the price area is visible. refresh repeats this for the current
 * mode. getFinalPrice works in three stages: it picks a base for the mode, subtracts a year or
 * month amount chosen by a config value, then subtracts a coupon.
 */
package com.sdk.globals.payment.ui.ve;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sdk.globals.payment.bean.PriceConfig;
import com.sdk.globals.payment.bean.RedPackageConfig;
import com.sdk.payment.R;

import app.animation.shape.AdConfigStore;
import app.animation.shape.AppContext;
import app.animation.shape.PriceRounder;
import app.animation.shape.StringDecoder;
import app.animation.shape.VipAdManager;

public class PayOpenBtn extends FrameLayout {
    public int priceMode = 1; //  1:常规价格 2:年价格 3:月价格
    public TextView prePriceView;
    public TextView finalPriceView;
    public TextView triggerDateView;


    public View priceRoot;
    public TextView couponsView;


    public PayOpenBtn(Context context) {
        super(context);
        initViews(context);
    }

    public PayOpenBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PayOpenBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        // Inflated without attaching, so the layout root can be added below as a child of this
        // FrameLayout.
        View customLayout = LayoutInflater.from(context).inflate(R.layout.pay_view_open_btn, this, false); // 调用自定义布局xml

        prePriceView = customLayout.findViewById(R.id.pay_view_vip_open_pre_price_tv);
        finalPriceView = customLayout.findViewById(R.id.pay_view_vip_open_trigger_price_tv);
        triggerDateView = customLayout.findViewById(R.id.pay_view_vip_open_trigger_date_tv);
        couponsView = customLayout.findViewById(R.id.pay_view_vip_open_trigger_coupons_tv);

        priceRoot = customLayout.findViewById(R.id.pay_view_vip_open_pre_price_root);

        addView(customLayout);
    }

    public void refresh() {
        updatePrice(priceMode);
    }

    private float getFinalPrice() {
        // Config value 2 subtracts the year price and value 3 the month price from the base; any
        // other value subtracts nothing.
        int flag = VipAdManager.getConfigValue();
        PriceConfig priceConfig = AppContext.instance().config().getPriceConfig();

        float priceValue = 0;
        if (flag == 2) {
            priceValue = priceConfig.getOneYearPrice();
        } else if (flag == 3) {
            priceValue = priceConfig.getOneMonthPrice();
        }

        boolean secondFlag = VipAdManager.getSecondFlag();
        boolean firstFlag = VipAdManager.getFirstFlag();

        float finalPrice = 0;
        if (priceMode == 1) {
            // Mode 1 takes the limited-offer price when the second flag is set, else
            // getJianLouPrices when the first flag is set, else the constant price.
            finalPrice = secondFlag ? priceConfig.getLimitOffersPrices() : (firstFlag ? priceConfig.getJianLouPrices() : priceConfig.getConstPrice());
            finalPrice -= priceValue;
        } else if (priceMode == 2) {
            float yearPrice = priceConfig.getOneYearPrice();
            // The subtraction happens only when the base is larger. With config value 2, the year
            // price is compared with itself, so mode 2 gives 0.
            if (yearPrice > priceValue) {
                finalPrice = yearPrice - priceValue;
            } else {
                finalPrice = 0;
            }
        } else if (priceMode == 3) {
            float monthPrice = priceConfig.getOneMonthPrice();
            if (monthPrice > priceValue) {
                finalPrice = monthPrice - priceValue;
            } else {
                finalPrice = 0;
            }

        }

        if (finalPrice < 0) {
            finalPrice = 0; // 价格不能为负数
        }

        // 进一步减去优惠券金额
        RedPackageConfig redPackageConfig = AppContext.instance().config().getRedPackageConfig();
        if (RedPackageConfig.RedPackageHelper.open(redPackageConfig)) {
            boolean hasFlag = AdConfigStore.INSTANCE.hasFlagA();
            boolean isFlag = AdConfigStore.INSTANCE.isFlagA();

            // The coupon is subtracted only when the red package is open, flag A is present but
            // not set, and show mode is off. A result below zero becomes 0.1, so a base of 3 with
            // a coupon of 5 gives 0.1, while a price of 0 with a zero coupon stays 0.
            if (hasFlag && !isFlag && !RedPackageConfig.RedPackageHelper.isInShowMode(redPackageConfig)) {
                float reducePrice = RedPackageConfig.RedPackageHelper.getCouponPrice(redPackageConfig);
                finalPrice -= reducePrice;
                if (finalPrice < 0) {
                    finalPrice = 0.1f;
                }
            }
        }

        return finalPrice;
    }

    public void updatePrice(int mode) {
        priceMode = mode;

        updateCoupons(); // 优惠券刷新

        PriceConfig priceConfig = AppContext.instance().config().getPriceConfig();
        float originPrice = 0;
        if (priceMode == 1) {
            originPrice = priceConfig.getPreConstPrice();
            triggerDateView.setText(StringDecoder.decode(""));
        } else if (priceMode == 2) {
            originPrice = priceConfig.getPreOneYearPrice();
            triggerDateView.setText(StringDecoder.decode(""));
        } else if (priceMode == 3) {
            originPrice = priceConfig.getPreOneMonthPrice();
            triggerDateView.setText(StringDecoder.decode(""));
        }



        // The final price goes through PriceRounder before the decoded prefix and suffix are
        // added, while the original price below is shown unrounded.
        finalPriceView.setText(StringDecoder.decode("") + PriceRounder.round(getFinalPrice()) + StringDecoder.decode(""));
        prePriceView.setText(StringDecoder.decode("") + originPrice);


        if (priceConfig != null) {
            // The price area is shown when the config asks for it or when either VIP flag is set;
            // otherwise both the final price and its root are hidden.
            if (priceConfig.getIsShowPriceBtn() || VipAdManager.getSecondFlag() || VipAdManager.getFirstFlag()) {
                finalPriceView.setVisibility(VISIBLE);
                priceRoot.setVisibility(VISIBLE);
            } else {
                finalPriceView.setVisibility(GONE);
                priceRoot.setVisibility(GONE);
            }
        }


    }

    public final void updateCoupons() {
        RedPackageConfig redPackageConfig = AppContext.instance().config().getRedPackageConfig();
        if (RedPackageConfig.RedPackageHelper.open(redPackageConfig)) {
            boolean hasFlag = AdConfigStore.INSTANCE.hasFlagA();
            boolean isFlag = AdConfigStore.INSTANCE.isFlagA();
            // Unlike getFinalPrice, show mode alone is enough to display the label, so in show
            // mode the coupon is advertised but not subtracted from the price.
            if ((hasFlag || RedPackageConfig.RedPackageHelper.isInShowMode(redPackageConfig))
                    && !isFlag) {
                couponsView.setVisibility(VISIBLE);
                String amount = String.valueOf(RedPackageConfig.RedPackageHelper.getCouponPrice(redPackageConfig));
                couponsView.setText(String.format(getContext().getString(R.string.voice_vip_bottom_coupons_desc), amount));
                // Returning here means the hide below runs only in the other cases.
                return;
            }
        }
        couponsView.setVisibility(GONE);
    }
}
