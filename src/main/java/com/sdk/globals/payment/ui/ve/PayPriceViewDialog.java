/*
 * Inflates a dialog variant of the price card layout and adds it to this frame. There is no bind,
 * listener or price logic, so the card shows whatever content and styling its layout defines.
 */
package com.sdk.globals.payment.ui.ve;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sdk.payment.R;

public class PayPriceViewDialog extends FrameLayout {

    /**
     * The inflated card, the one child view this class keeps a field for.
     */
    public View               itemView;

    public PayPriceViewDialog(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Final and called once from each constructor right after super.
     */
    public final void initViews(Context context) {
        // attachToRoot is false so the card gets FrameLayout params from this parent; addView
        // below attaches it once.
        itemView = LayoutInflater.from(context).inflate(R.layout.pay_view_price_item_dialog, this, false);
        TextView typeText = itemView.findViewById(R.id.pay_item_vip_type_tv);              // vip类型
        TextView userLikeText = itemView.findViewById(R.id.pay_item_vip_user_like_tv);
        TextView priceText = itemView.findViewById(R.id.pay_item_vip_price_tv);              //当前会员价格
        TextView symbolText = itemView.findViewById(R.id.pay_item_vip_symbol_tv);              //价格货币符号
        TextView dayPriceDescText = itemView.findViewById(R.id.pay_item_vip_day_price_desc_tv);              //有效期内包月价格换算

        //限时优惠新增的样式
        TextView monthDescText = itemView.findViewById(R.id.pay_item_vip_day_price_desc_tv_month);
        TextView daySymbolText = itemView.findViewById(R.id.pay_item_vip_day_price_desc_tv_symbol);
        View descRootView = itemView.findViewById(R.id.pay_item_vip_day_price_desc_root);

        // Attaches the inflated card as the child added by this class.
        addView(itemView);
    }

    public PayPriceViewDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PayPriceViewDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

}
