/*
 * Fetches the current user's order history. It shows a loading state and requests a URL built from
 * the configured host and the user id. It hides the loading state on either outcome and passes a
 * successful result to the attached view.
 */
package app.animation.shape;

import com.sdk.globals.payment.bean.HistoryOrderListBean;

public class OrderHistoryPresenter extends ViewPresenter<OrderHistoryCallback> {

    public OrderHistoryPresenter(OrderHistoryCallback OrderHistoryModel) {
        super(OrderHistoryModel);
    }

    public void loadOrderHistory(){

        showLoading(true);

        String cosHost = AppContext3.getInstance().getConfig().getCosHost();
        // A null user id would be concatenated as the text "null" into the URL.
        String userId = PayManager.getInstance().getUserId();
        RequestDispatcher.getInstance().executeFlagged(cosHost + TextDecoder.decode("") + userId, null, new DataCallback<HistoryOrderListBean>() {
            @Override
            public void onSuccess(final HistoryOrderListBean data) {
                hideLoading();
                // The view may already be detached when the reply arrives, and then the data is
                // dropped.
                if (view != null) {
                    view.onOrderHistory(data);
                }
            }
            @Override
            public void onFailure(final ApiError error){
                hideLoading();
            }
        }, HistoryOrderListBean.class,true);
    }


}
