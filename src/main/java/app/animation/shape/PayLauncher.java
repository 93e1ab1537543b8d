/*
 * Opens an order's cashier page in whatever app handles its link, and reports only failures to
 * start it.
 */
package app.animation.shape;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sdk.payment.R;

import org.json.JSONObject;

/**
 * Pays an order through the second channel: opens the cashier page the order service gave. The result is asked
 * for when the user comes back (WechatPayManager's "finished paying?" dialog).
 */
public class PayLauncher {

    public static void launch(Activity activity, String orderId, String payInfo, PayCallback callback) {
        JSONObject json = JsonUtils.parse(payInfo);
        String url = json == null ? "" : json.optString("pay_url");
        // A null parse result and a missing pay_url key both leave an empty string here, so either
        // one fails with 404 and the order id.
        if (TextUtils.isEmpty(url)) {
            callback.onFail(404, orderId);
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // Only a missing handler is caught. After a successful start nothing is reported here.
            callback.onFail(405, activity.getString(R.string.pay_channel_not_available));
        }
    }
}
