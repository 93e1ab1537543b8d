/*
 * Shows a selectable price card with a currency symbol, a badge for type 1, and extra per-month
 * description labels, inflated from its own layout into this frame. bind stores the PriceConfig,
 * priceType and listener, then updateSelectStyle picks background and text colors and
 * updatePriceViews fills the labels; a click reports the type to the listener. Type 1 picks one of
 * three monthly prices from two VipAdManager flags and, for either discounted price, hides the
 * description row and resizes the price. Type 2 shows the yearly price with a formatted per-month
 * figure, and any other type shows the one-month price. refreshPrice is only an alias for
 * updatePriceViews.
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

public class PayPriceView extends FrameLayout {

    /**
     * guide_type 1 月标.2年标.3单点
     */
    public int                priceType       = 1;
    public TextView           userLikeText;              // 最受用户喜爱,仅type为1时显示
    public TextView           typeText;              // vip类型

    public TextView           priceText;              //当前会员价格
    public TextView           symbolText;              //价格货币符号
    public TextView           dayPriceDescText;              //有效期内包月价格换算
    //限时优惠新增的样式
    public TextView monthDescText,daySymbolText;
    /**
     * Container for the description row; hidden together with its three labels when a discounted
     * monthly price is shown.
     */
    public View descRootView;
    /**
     * Looked up at click time through the outer instance.
     */
    public PriceSelectListener listener;
    public View                   itemView;
    /**
     * Set by bind; updatePriceViews and refreshPrice need it non-null.
     */
    public PriceConfig            config;

    public PayPriceView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Final and called once from each constructor after super, so subclasses cannot change what
     * runs during construction.
     */
    public final void initViews(Context context) {
        // Inflated without attaching, then added by addView at the end so the layout root is
        // attached once with FrameLayout params.
        itemView = LayoutInflater.from(context).inflate(R.layout.pay_view_price_item, this, false);
        typeText = itemView.findViewById(R.id.pay_item_vip_type_tv);
        userLikeText = itemView.findViewById(R.id.pay_item_vip_user_like_tv);
        priceText = itemView.findViewById(R.id.pay_item_vip_price_tv);
        symbolText = itemView.findViewById(R.id.pay_item_vip_symbol_tv);
        dayPriceDescText = itemView.findViewById(R.id.pay_item_vip_day_price_desc_tv);
        monthDescText = itemView.findViewById(R.id.pay_item_vip_day_price_desc_tv_month);
        daySymbolText = itemView.findViewById(R.id.pay_item_vip_day_price_desc_tv_symbol);
        descRootView = itemView.findViewById(R.id.pay_item_vip_day_price_desc_root2);
        addView(itemView);
    }

    @SuppressLint("DefaultLocale")
    public void updatePriceViews() {
        if (priceType == 1) {
            typeText.setText(StringDecoder.decode(""));
            boolean showLimitPrice = VipAdManager.getSecondFlag();
            boolean showJianLouPrice = VipAdManager.getFirstFlag();
            // The second flag is checked first, so it takes precedence when both flags are true.
            if (showLimitPrice) {
                priceText.setText(String.valueOf(config.getLimitOffersPrices()));
                // In both discounted branches the four description views become GONE, freeing
                // their space, and the price and symbol are resized to 26 and 11 scaled pixels,
                // the unit setTextSize(float) uses.
                dayPriceDescText.setVisibility(GONE);
                monthDescText.setVisibility(GONE);
                daySymbolText.setVisibility(GONE);
                descRootView.setVisibility(GONE);
                priceText.setTextSize(26f);
                symbolText.setTextSize(11f);
                // Replaces the type label set at the start of this branch.
                typeText.setText(StringDecoder.decode(""));
            } else if (showJianLouPrice) {
                priceText.setText(String.valueOf(config.getJianLouPrices()));
                dayPriceDescText.setVisibility(GONE);
                monthDescText.setVisibility(GONE);
                daySymbolText.setVisibility(GONE);
                descRootView.setVisibility(GONE);
                priceText.setTextSize(26f);
                symbolText.setTextSize(11f);
                typeText.setText(StringDecoder.decode(""));
            } else {
                priceText.setText(String.valueOf(config.getConstPrice()));
            }
            // Runs for every monthly case, so the description text is set even when its view was
            // just hidden.
            dayPriceDescText.setText(StringDecoder.decode(""));
            // VISIBLE only for type 1; the other types use INVISIBLE, which keeps the badge's
            // space in the layout, unlike GONE.
            userLikeText.setVisibility(VISIBLE);
        } else if (priceType == 2) {
            DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(""));

            priceText.setText(String.valueOf(config.getOneYearPrice()));
            typeText.setText(StringDecoder.decode(""));
            // A yearly price of 60 gives 5.0 per month before formatting; a price of 1 gives about
            // 0.083, below 0.1, so fixed text is shown instead.
            if (config.getOneYearPrice() / 12f < 0.1f) {
                dayPriceDescText.setText(StringDecoder.decode(""));
            } else {
                // The formatted amount is inserted into a decoded pattern by String.format using
                // the default locale.
                dayPriceDescText.setText(String.format(StringDecoder.decode(""), decimalFormat.format(config.getOneYearPrice() / 12f)));
            }
            userLikeText.setVisibility(INVISIBLE);
        } else {
            // Every priceType other than 1 or 2 takes this branch, and the one-month price is
            // formatted without division.
            DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(""));
            typeText.setText(StringDecoder.decode(""));
            priceText.setText(String.valueOf(config.getOneMonthPrice()));
            dayPriceDescText.setText(String.format(StringDecoder.decode(""), decimalFormat.format(config.getOneMonthPrice())));
            userLikeText.setVisibility(INVISIBLE);
        }

    }

    public PayPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PayPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * priceType must be stored before updateSelectStyle, which reads it to pick between the type 1
     * and the regular backgrounds; updatePriceViews then reads config and priceType.
     */
    public void bind(PriceConfig priceConfig, final int priceType,boolean is_select, final PriceSelectListener listener) {
        this.config = priceConfig;
        this.priceType = priceType;
        this.listener = listener;
        updateSelectStyle(is_select);
        updatePriceViews();
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Reports the captured bind argument rather than the field.
                PayPriceView.this.listener.onPriceSelected(priceType);
            }
        });
    }




    public void updateSelectStyle(boolean is_select) {
        if (is_select) {
            // Type 1 uses the drawables ending in 2 for both selected and unselected states; every
            // other type uses the plain ones.
            if(priceType == 1){
                itemView.setBackgroundResource(R.drawable.pay_shape_price_item_select2);
            }else{
                itemView.setBackgroundResource(R.drawable.pay_shape_price_item_select);
            }

            // Both branches set all six text colors, so switching selection fully restyles the
            // card.
            typeText.setTextColor(Color.parseColor(StringDecoder.decode("")));
            priceText.setTextColor(Color.parseColor(StringDecoder.decode("")));
            symbolText.setTextColor(Color.parseColor(StringDecoder.decode("")));
            dayPriceDescText.setTextColor(Color.parseColor(StringDecoder.decode("")));
            monthDescText.setTextColor(Color.parseColor(StringDecoder.decode("")));
            daySymbolText.setTextColor(Color.parseColor(StringDecoder.decode("")));

        } else {
            if(priceType == 1){
                itemView.setBackgroundResource(R.drawable.pay_shape_price_item_not_select2);
            }else{
                itemView.setBackgroundResource(R.drawable.pay_shape_price_item_not_select);
            }
            typeText.setTextColor(Color.parseColor(StringDecoder.decode("")));
            priceText.setTextColor(Color.parseColor(StringDecoder.decode("")));
            symbolText.setTextColor(Color.parseColor(StringDecoder.decode("")));
            dayPriceDescText.setTextColor(Color.parseColor(StringDecoder.decode("")));
            monthDescText.setTextColor(Color.parseColor(StringDecoder.decode("")));
            daySymbolText.setTextColor(Color.parseColor(StringDecoder.decode("")));
        }
    }

    // 根据type刷新价格显示
    public void refreshPrice() {
        // Delegates entirely to updatePriceViews, so either name redraws the prices from the
        // current config and priceType.
        updatePriceViews();
    }

    public interface PriceSelectListener {
        void onPriceSelected(int priceType);
    }

}
