/*
 * Binds past-order rows for a BaseQuickAdapter list. Each HistoryOrderDetailBean fills one
 * pay_item_history_order row with a VIP-type label, a formatted pay time, a currency-prefixed
 * amount and the pay number.
 */
package com.sdk.globals.payment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sdk.globals.payment.bean.HistoryOrderListBean.HistoryOrderDetailBean;
import com.sdk.payment.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Past orders: VIP type, date, amount paid and order number. */
public class HistoryOrderAdapter extends BaseQuickAdapter<HistoryOrderDetailBean, BaseViewHolder> {

    public HistoryOrderAdapter(List<HistoryOrderDetailBean> list) {
        super(R.layout.pay_item_history_order, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, HistoryOrderDetailBean item) {
        // Price type 2 picks the year label and 3 the month label; any other code, 1 or an unknown
        // value, falls back to permanent.
        int type = item.getPriceType() == 2 ? R.string.pay_type_year
                : item.getPriceType() == 3 ? R.string.pay_type_month : R.string.pay_type_permanent;
        holder.setText(R.id.pay_item_history_type_tv, type);
        // payDate is read as epoch milliseconds and formatted in the device's default time zone
        // and locale, e.g. 0 shows as 1970-01-01 00:00 in a UTC zone.
        holder.setText(R.id.pay_item_history_date_tv,
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(item.getPayDate())));
        // The float is appended as Java prints it, so a payPrice of 30 shows as the currency
        // string followed by 30.0.
        holder.setText(R.id.pay_item_history_price_tv, getContext().getString(R.string.pay_currency) + item.getPayPrice());
        holder.setText(R.id.pay_item_history_no_tv, item.getPayNo());
    }
}
