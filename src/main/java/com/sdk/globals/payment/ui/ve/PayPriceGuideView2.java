/*
 * Shows a compact selectable price card with only a type label, a price and a per-month
 * description, inflated from its own layout into this frame. bind stores the PriceConfig, the
 * option type and the listener, sets the selection look, fills the labels and installs a click
 * handler that reports the type. refreshPrice uses the same type rules as PayPriceGuideView: 1
 * picks a monthly price from two VipAdManager flags, 2 shows the yearly price with a per-month
 * figure, anything else shows the one-month price. Unlike PayPriceGuideView, the selection
 * background goes on the inflated root itself and there is no original-price or bottom description
 * label.
 */
package com.sdk.globals.payment.ui.ve;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sdk.globals.payment.bean.PriceConfig;
import com.sdk.payment.R;

import java.text.DecimalFormat;

import app.animation.shape.StringDecoder;
import app.animation.shape.VipAdManager;

public class PayPriceGuideView2 extends FrameLayout {

    /**
     * guide_type 1 月标.2年标.3单点
     */
    public int                guideType       = 1;
    public TextView           typeText;              // vip类型
    public TextView           priceText;              //当前会员价格
    public TextView           dayPriceDescText;              //有效期内包月价格换算

    /**
     * Read on each click, so rebinding replaces it without a new click handler.
     */
    public PriceSelectListener listener;
    public View               itemView;
    /**
     * Must be set by bind before refreshPrice runs, since every branch there dereferences it.
     */
    public PriceConfig        config;

    public PayPriceGuideView2(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Final because each constructor calls it; it runs once per instance, right after super.
     */
    public final void initViews(Context context) {
        // attachToRoot is false so the root gets FrameLayout params without being attached twice;
        // addView below attaches it.
        itemView = LayoutInflater.from(context).inflate(R.layout.pay_view_price_guide_item2, this, false);
        typeText = itemView.findViewById(R.id.pay_item_vip_type_tv);
        priceText = itemView.findViewById(R.id.pay_item_vip_price_tv);
        dayPriceDescText = itemView.findViewById(R.id.pay_item_vip_day_price_desc_tv);

        addView(itemView);
    }

    public PayPriceGuideView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PayPriceGuideView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void bind(PriceConfig priceConfig, int guideType, boolean isSelect, final PriceSelectListener listener) {
        this.config = priceConfig;
        this.guideType = guideType;
        this.listener = listener;
        // Order matters only for refreshPrice, which needs config and guideType already stored.
        updateSelectStyle(isSelect);
        refreshPrice();
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Reports the captured bind argument, which matches the field unless the field is
                // reassigned later without calling bind.
                PayPriceGuideView2.this.listener.onPriceSelected(guideType);
            }
        });
    }

    public void updateSelectStyle(boolean isSelect) {
        if (isSelect) {
            // The background is set on itemView, the root added to this frame.
            itemView.setBackgroundResource(R.drawable.pay_shape_price_guide_item_select);
            typeText.setTextColor(Color.parseColor(StringDecoder.decode("")));
        } else {
            itemView.setBackgroundResource(R.drawable.pay_shape_price_guide_item_not_select);
            // Each branch sets both the background and the typeText color, so a card switched back
            // from selected gets its text color reset too.
            typeText.setTextColor(Color.parseColor(StringDecoder.decode("")));
        }
    }

    // 根据type刷新价格显示
    @SuppressLint("DefaultLocale")
    public void refreshPrice() {
        if (guideType == 1) {
            typeText.setText(StringDecoder.decode(""));
            // When both flags are true, the limited-offer price is used; the constant price is the
            // fallback when neither is true.
            boolean showLimitPrice = VipAdManager.getSecondFlag();
            boolean showJianLouPrice = VipAdManager.getFirstFlag();
            if (showLimitPrice) {
                priceText.setText(String.valueOf(config.getLimitOffersPrices()));
            } else if (showJianLouPrice) {
                priceText.setText(String.valueOf(config.getJianLouPrices()));
            } else {
                priceText.setText(String.valueOf(config.getConstPrice()));
            }
            dayPriceDescText.setText(StringDecoder.decode(""));
        } else if (guideType == 2) {
            DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(""));

            priceText.setText(String.valueOf(config.getOneYearPrice()));
            typeText.setText(StringDecoder.decode(""));
            // The per-month figure is the yearly price divided by 12, e.g. 60 gives 5.0; quotients
            // under 0.1, such as 1 / 12f ≈ 0.083, are replaced by fixed text.
            if (config.getOneYearPrice() / 12f < 0.1f) {
                dayPriceDescText.setText(StringDecoder.decode(""));
            } else {
                dayPriceDescText.setText(decimalFormat.format(config.getOneYearPrice() / 12f));
            }
        } else {
            // Reached by every type other than 1 and 2; the one-month price is formatted directly.
            DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(""));

            typeText.setText(StringDecoder.decode(""));
            priceText.setText(String.valueOf(config.getOneMonthPrice()));
            dayPriceDescText.setText(decimalFormat.format(config.getOneMonthPrice()));
        }
    }

    public interface PriceSelectListener {
        void onPriceSelected(int guideType);
    }

}
