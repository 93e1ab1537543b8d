/*
 * Static order calls: createOrder POSTs the params as JSON, and the three GETs build their path
 * from the order id.
 */
package app.animation.shape;

import com.sdk.globals.payment.bean.CreateOrderParams;

/**
 * The client a POST request is sent through. Its static calls reach the order service (ApiUrls.ORDER_SERVICE):
 * create an order, get what WeChat or the second pay channel needs to pay it, and ask for its status.
 */
public class HttpClient {

    public static void createOrder(CreateOrderParams params, DataCallback<String> callback) {
        ApiClient.post(ApiUrls.ORDER_SERVICE + "/order", JsonUtils.toJson2(params), callback);
    }

    public static void verify(String orderId, DataCallback<String> callback) {
        // The order id goes straight into the path: id 42 gives ORDER_SERVICE/order/42/wechat.
        // fetchPayInfo and queryOrder differ only in the last segment.
        ApiClient.send("GET", ApiUrls.ORDER_SERVICE + "/order/" + orderId + "/wechat", null, callback);
    }

    public static void fetchPayInfo(String orderId, DataCallback<String> callback) {
        ApiClient.send("GET", ApiUrls.ORDER_SERVICE + "/order/" + orderId + "/pay", null, callback);
    }

    public static void queryOrder(String orderId, DataCallback<String> callback) {
        ApiClient.send("GET", ApiUrls.ORDER_SERVICE + "/order/" + orderId, null, callback);
    }
}
