/*
 * Stores the order history as one JSON string under a preference key. record reads the whole
 * history, puts the new order at the front and writes it all back.
 */
package app.animation.shape;

import android.text.TextUtils;

import com.sdk.globals.payment.bean.HistoryOrderListBean;

/** Keeps the orders paid on this install, newest first, in the preferences. */
public class OrderHistoryRecorder {
    public static final String KEY = "pay_order_history";

    public static void record(HistoryOrderListBean.HistoryOrderDetailBean order) {
        HistoryOrderListBean history = load();
        history.getList().add(0, order);
        PrefsUtil.putString(KEY, JsonUtils.toJson2(history));
    }

    public static HistoryOrderListBean load() {
        String json = PrefsUtil.getString(KEY, "");
        HistoryOrderListBean history = TextUtils.isEmpty(json) ? null : JsonUtils.fromJson2(json, HistoryOrderListBean.class);
        // A missing value, or one that parses to null, yields a new HistoryOrderListBean, so
        // callers never get null.
        return history == null ? new HistoryOrderListBean() : history;
    }
}
