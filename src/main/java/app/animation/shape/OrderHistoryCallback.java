/*
 * VipCallback extension that receives a HistoryOrderListBean when order history is delivered.
 */
package app.animation.shape;

import com.sdk.globals.payment.bean.HistoryOrderListBean;

public interface OrderHistoryCallback extends VipCallback {
    void onOrderHistory(HistoryOrderListBean data);
}
