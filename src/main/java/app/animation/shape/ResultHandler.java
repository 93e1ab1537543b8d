/*
 * Builds a WeChat PayReq from the order JSON and the configured WeChat app id, then sends it
 * through the app-wide WeChat API.
 */
package app.animation.shape;

import com.sdk.globals.payment.bean.PaymentConfig;
import com.sdk.payment.R;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONObject;

/**
 * Hands an order's WeChat pay parameters to the WeChat app. The result comes back through
 * WechatPayManager.onWechatResponse; when WeChat cannot take the request the pay fails here.
 */
public class ResultHandler {

    public static void handle(String response, PayCallback callback) {
        JSONObject json = JsonUtils.parse(response);
        PaymentConfig config = AppContext.getInstance().getPaymentConfig();
        PayReq req = new PayReq();
        req.appId = config.getWxAppId();
        if (json != null) {
            // optString does not throw on a missing key, so a partial order is still sent and
            // sendReq has the final say.
            req.prepayId = json.optString("prepay_id");
            req.nonceStr = json.optString("nonce_str");
            req.timeStamp = json.optString("timestamp");
            req.packageValue = json.optString("package");
            req.partnerId = json.optString("partner_id");
            req.sign = json.optString("sign");
        }
        // The failure code 306 is passed when the JSON does not parse or when sendReq returns
        // false. On success no callback is called here.
        if (json == null || !AppContext.getInstance().getWxApi().sendReq(req)) {
            callback.onFail(306, AppContext.getInstance().getContext().getString(R.string.pay_wx_not_available));
        }
    }
}
