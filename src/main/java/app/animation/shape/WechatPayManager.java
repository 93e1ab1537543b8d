/*
 * Runs an in-app payment flow whose state lives in static fields shared across the process.
 * startPay resets that state, wraps the caller's callback into payListener, and calls createOrder,
 * which posts order parameters to the server. The returned order id is then either verified
 * directly (pay type 1) or used to fetch pay info and hand off to PayLauncher (pay type 2). Later
 * results arrive through onWechatResponse, queryOrderStatus or the tips dialog shown on returning
 * to the foreground, and reach payListener through notifySuccess or notifyFailure, which then
 * clear the pending state. queryPendingOrder separately re-checks a saved order id and raises the
 * VIP level when the server confirms it.
 */
package app.animation.shape;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sdk.globals.payment.bean.CreateOrderParams;
import com.sdk.globals.payment.bean.HistoryOrderListBean;
import com.sdk.globals.payment.bean.PaymentConfig;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class WechatPayManager {
    /**
     * Order id from the last successful createOrder in startPay; queryOrderStatus queries this id,
     * and startPay, notifySuccess and notifyFailure reset it to null.
     */
    public static String pendingOrderId;
    /**
     * Wrapped callback of the payment in progress; onWechatResponse does nothing while it is null,
     * and notifySuccess/notifyFailure expect it to be set before they run.
     */
    public static PayCallback payListener;
    /**
     * Tips dialog currently shown by showDialog, or null; dismissDialog and a second showDialog
     * call both clear it.
     */
    public static Dialog dialog;
    public static final String ORDER_PREF_KEY;
    /**
     * True from the moment startPay begins creating an order until the wrapped callback reports
     * success or failure; showDialog only acts while it is true.
     */
    public static boolean paying;
    /**
     * Guards registerTracker so the foreground listener is added at most once per process.
     */
    public static boolean listenerRegistered;

    static {
        StringDecoder.decode("");
        // Preference key from which queryPendingOrder reads the saved order id; assigned once here
        // because the field is final.
        ORDER_PREF_KEY = StringDecoder.decode("");
        StringDecoder.decode("");
        paying = false;
        listenerRegistered = false;
    }

    public static void sendOrder(CreateOrderParams params) {
        broadcastOrder(params);
    }

    /**
     * setPackage limits delivery of this broadcast to receivers inside the same app.
     */
    public static void broadcastAction() {
        Intent intent = new Intent(StringDecoder.decode(""));
        Context context = AppContext.getInstance().getContext();
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void deliverSuccess(String orderId) {
        notifySuccess(orderId);
    }

    public static void broadcastReset() {
        Intent intent = new Intent(StringDecoder.decode(""));
        Context context = AppContext.getInstance().getContext();
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void deliverFailure(String reason) {
        notifyFailure(reason);
    }

    /**
     * Broadcasts the composed package-name string of the order together with the stored VIP type,
     * read with 0 as the default.
     */
    public static void broadcastOrder(CreateOrderParams params) {
        int vipType = KeyValueStore.getInstance().getInt(StringDecoder.decode(""), 0);
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), params.getPackageName());
        intent.putExtra(StringDecoder.decode(""), vipType);
        Context context = AppContext.getInstance().getContext();
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void checkPayResult(boolean show) {
        queryOrderStatus(show);
    }

    /**
     * Pay type 1 path: asks the server to verify the order; a 200 status hands the raw response to
     * ResultHandler, and any other status or a network error is passed to payCallback.onFail when
     * payCallback is not null.
     */
    public static void verifyPayment(String orderId, PayCallback payCallback) {
        Logger.info(StringDecoder.decode(""));
        HttpClient.verify(orderId, new DataCallback<String>() {
            @Override
            public void onSuccess(String response) {
                int code = getCode();
                Logger.debug(StringDecoder.decode("") + code + StringDecoder.decode("") + response);
                if (code == 200) {
                    ResultHandler.handle(response, payCallback);
                } else {
                    if (payCallback != null) {
                        payCallback.onFail(code, response);
                    }
                }
            }

            @Override
            public void onFail(ApiError error) {
                Logger.debug(StringDecoder.decode("") + error);
                if (payCallback != null) {
                    payCallback.onFail(error.getCode(), error.getMessage());
                }
            }
        });
    }

    /**
     * Reports failure with code 300 and a fixed message rather than the passed reason, then clears
     * payListener and pendingOrderId so a later response cannot reach the old callback.
     */
    public static void notifyFailure(String reason) {
        ToastUtil.show(StringDecoder.decode(""));
        payListener.onFail( 300,StringDecoder.decode(""));
        payListener = null;
        pendingOrderId = null;
    }

    /**
     * Delivers a built JSON string and the order id to payListener, then clears the same state as
     * notifyFailure.
     */
    public static void notifySuccess(String orderId) {
        payListener.onSuccess(JsonUtils.buildJson(StringDecoder.decode(""), StringDecoder.decode("")), orderId);
        payListener = null;
        pendingOrderId = null;
    }

    /**
     * Pay type 2 path: fetches pay info for the order and, on a 200 status, passes the activity,
     * order id and raw response to PayLauncher; other statuses and errors go to payCallback.onFail
     * when payCallback is not null.
     */
    public static void launchPay(Activity activity, String orderId, PayCallback payCallback) {
        Logger.info(StringDecoder.decode(""));
        HttpClient.fetchPayInfo(orderId, new DataCallback<String>() {
            @Override
            public void onSuccess(String response) {
                int code = getCode();
                Logger.debug(StringDecoder.decode("")  + code + StringDecoder.decode("") + response);
                if (code == 200) {
                    PayLauncher.launch(activity, orderId, response, payCallback);
                } else {
                    if (payCallback != null) {
                        payCallback.onFail(code, response);
                    }
                }
            }

            @Override
            public void onFail(ApiError error) {
                Logger.debug(StringDecoder.decode("") + error);
                if (payCallback != null) {
                    payCallback.onFail(error.getCode(), error.getMessage());
                }
            }
        });
    }

    public static void fetchOrder(String orderId, DataCallback<String> dataCallback) {
        HttpClient.queryOrder(orderId, dataCallback);
    }

    public static void startPay(Activity activity, String productName, String amount, int payType, String productId, String promo, PayCallback callback, LoadCallback loadingCallback) {
        // reset
        pendingOrderId = null;
        dialog = null;
        payListener = null;
        // Pay types 1 and 2 need the network and fail at once with code 305 before any order is
        // created; any other pay type skips this check and only fails with 404 after the order
        // exists.
        if (payType == 1 && !DeviceInfo2.isNetworkAvailable(AppContext.getInstance().getContext())) {
            paying = false;
            callback.onFail(305,StringDecoder.decode(""));
            return;
        }
        if (payType == 2 && !DeviceInfo2.isNetworkAvailable(AppContext.getInstance().getContext())) {
            paying = false;
            callback.onFail(305,StringDecoder.decode(""));
            return;
        }
        final String orderNo = PriceRounder.generateOrderNo();
        // Wrapper that always clears paying before forwarding; on success it stores orderNo under
        // a key built from a prefix plus the order id, and clears another stored string only after
        // the caller's callback returns.
        PayCallback payCallback = new PayCallback() {
            @Override
            public void onSuccess(String result, String orderId) {
                paying = false;
                PrefsUtil.putString(StringDecoder.decode("") + orderId, orderNo);
                callback.onSuccess(result, orderId);
                PrefsUtil.putString(StringDecoder.decode(""), "");
            }

            @Override
            public void onFail(int code, String msg) {
                paying = false;
                callback.onFail(code, msg);
            }
        };
        paying = true;
        payListener = payCallback;
        // Pay type 1 selects one pay-way string and any other value selects the other.
        String payWay = StringDecoder.decode(payType == 1 ? "" : "");
        // amount travels as createOrder's type parameter and ends up as the total amount, and
        // promo ends up inside the package-name string.
        createOrder(amount, productName, productId, payWay, orderNo, promo, new LoadCallback() {
            @Override
            public void onSuccess(String response) {
                if (loadingCallback != null) {
                    loadingCallback.onSuccess(response);
                }
                String orderId = response;
                // Saved both in memory and in preferences so the order can be queried later by
                // queryOrderStatus.
                pendingOrderId = orderId;
                PrefsUtil.putString(StringDecoder.decode(""), orderId);
                Logger.info(StringDecoder.decode("") + orderId);
                if (payType == 1) {
                    verifyPayment(orderId, payCallback);
                } else if (payType == 2) {
                    launchPay(activity, orderId, payCallback);
                } else {
                    payCallback.onFail(404,StringDecoder.decode(""));
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (loadingCallback != null) {
                    // loadingCallback receives onSuccess on failure too, here with a fixed string
                    // in place of an order id.
                    loadingCallback.onSuccess(StringDecoder.decode(""));
                }
                Logger.info(StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                payCallback.onFail(code, msg);
            }
        });
    }

    /**
     * Looks up pendingOrderId and treats an empty body, unparsable JSON or a status not matching
     * the expected value as failure; only a match calls deliverSuccess. Every outcome ends in
     * notifySuccess or notifyFailure and so clears payListener.
     */
    public static void queryOrderStatus(boolean silent) {
        fetchOrder(pendingOrderId, new DataCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.debug(StringDecoder.decode("") + pendingOrderId + StringDecoder.decode("") + getCode() + StringDecoder.decode("") + response);
                if (TextUtils.isEmpty(response)) {
                    deliverFailure(StringDecoder.decode(""));
                    return;
                }
                JSONObject jsonObject = JsonUtils.parse(response);
                if (jsonObject == null) {
                    deliverFailure(StringDecoder.decode(""));
                    return;
                }
                String status = jsonObject.optString(StringDecoder.decode(""));
                if (!StringDecoder.decode("").equalsIgnoreCase(status)) {
                    deliverFailure(StringDecoder.decode("") + status);
                    return;
                }
                deliverSuccess(pendingOrderId);
            }

            @Override
            public void onFail(ApiError error) {
                Logger.debug(StringDecoder.decode("") + pendingOrderId + StringDecoder.decode("") + getCode() + StringDecoder.decode("") + error);
                deliverFailure(StringDecoder.decode(""));
            }
        });
    }

    /**
     * On each return to the foreground, waits 1500 ms and, if the app is still resumed, calls
     * showDialog with that activity, so a brief foreground flash does not open the dialog.
     */
    public static void registerTracker() {
        if (listenerRegistered) return;
        listenerRegistered = true;
        ForegroundTracker.getInstanceFromContext(AppContext.getInstance().getContext()).addListener(new ForegroundTracker.TrackerListener() {
            @Override
            public void onForeground(final Activity activity) {
                Logger.debug(StringDecoder.decode(""));
                AppContext.getInstance().getHandler().postDelayed(() -> {
                    ForegroundTracker tracker = ForegroundTracker.getInstanceFromContext(AppContext.getInstance().getContext());
                    if (tracker.isResumed()) {
                        showDialog(activity);
                    }
                }, 1500L);
            }

            @Override
            public void onBackground() {
                Logger.debug(StringDecoder.decode(""));
            }
        });
    }

    /**
     * Fills CreateOrderParams, broadcasts an action, and posts the order; the server's order id
     * goes to loadCallback.onSuccess before sendOrder broadcasts the same params.
     */
    public static void createOrder(String type, String productName, String productId, String payWay, String orderNo, String productNo, LoadCallback loadCallback) {
        CreateOrderParams params = new CreateOrderParams();
        String appSign = AppContext.getInstance().getAppInfo().getSignature();
        String channel = AppContext.getInstance().getAppInfo().getChannel();
        // A missing channel gets a fixed default, and one longer than 10 characters is cut to its
        // first 5; for example "AbcdefghIJKL" becomes "Abcde", then "abcde" after the trim and
        // lowercasing below, while a 10-character channel is kept whole.
        if (TextUtils.isEmpty(channel)) {
            channel = StringDecoder.decode("");
        } else if (channel.length() > 10) {
            channel = channel.substring(0, 5);
        }
        channel = channel.trim().toLowerCase();
        int vipId = KeyValueStore.getInstance().getInt(StringDecoder.decode(""), 0);
        PaymentConfig paymentConfig = AppContext.getInstance().getPaymentConfig();
        String wechatHint = AppContext.getInstance().getPaymentConfig().getChannel();

        String versionName = DeviceInfo2.getVersionName(AppContext.getInstance().getContext());
        params.setAppId(paymentConfig.getAppId());
        params.setOrderNo(orderNo);
        // Packs several fields into one delimited string sent as the package name: app package,
        // payment-config channel or a default, version name, productNo, app signature, channel and
        // VIP id.
        params.setPackageName(
                AppContext.getInstance().getAppInfo().getPackageName() + StringDecoder.decode("")
                        + (TextUtils.isEmpty(wechatHint)  ? StringDecoder.decode("") : wechatHint)
                        + StringDecoder.decode("") + versionName
                        + StringDecoder.decode("") + productNo
                        + StringDecoder.decode("") + appSign + StringDecoder.decode("")
                        + channel + StringDecoder.decode("") + vipId
        );
        params.setProductId(productName);
        params.setUserId(AppContext.getInstance().getUserInfo().getUserId());
        params.setRemark(productId);
        params.setTotalAmount(type);
        // The device id from OaidHelper is sent in the product name field.
        params.setProductName(OaidHelper.getDeviceId());
        params.setPayWay(payWay);
        Logger.debug(StringDecoder.decode("") + params);
        broadcastAction();
        HttpClient.createOrder(params, new DataCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The timestamp is stored for every response that reaches onSuccess, before the
                // status code is checked.
                PrefsUtil.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                int code = getCode();
                Logger.debug(StringDecoder.decode("") + code);
                if (code != 200) {
                    loadCallback.onFail(code, response);
                    return;
                }
                // A 200 body without the order id field fails with 404, and malformed JSON fails
                // with the original status code and raw body.
                try {
                    String orderId = new JSONObject(response).optString(StringDecoder.decode(""));
                    if (TextUtils.isEmpty(orderId)) {
                        loadCallback.onFail(404,StringDecoder.decode(""));
                        return;
                    }
                    loadCallback.onSuccess(orderId);
                    sendOrder(params);
                } catch (JSONException e) {
                    loadCallback.onFail(code, response);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(ApiError error) {
                loadCallback.onFail(error.getCode(), error.getErrorMsg());
            }
        });
    }

    /**
     * errCode 0 is the OpenSDK success code, but success is still confirmed with the server
     * through queryOrderStatus; -2 is the user-cancel code and gets a fixed message; other codes
     * pass errStr, where string concatenation turns a null errStr into "null".
     */
    public static void onWechatResponse(BaseResp baseResp) {
        PayCallback payCallback = payListener;
        if (payCallback != null) {
            int errCode = baseResp.errCode;
            if (errCode == 0) {
                queryOrderStatus(true);
            } else if (errCode == -2) {
                payCallback.onFail(errCode,StringDecoder.decode(""));
            } else {
                payCallback.onFail(errCode, "" + baseResp.errStr);
            }
        }
    }

    /**
     * Fails early with 300 for users already VIP and 301 when no order id is saved; after the
     * lookup, 302 means an empty body, 303 unparsable JSON, 304 a status mismatch and 400 a
     * network error.
     */
    public static void queryPendingOrder(@NotNull final PayCallback callback) {
        final String savedOrderId = PrefsUtil.getString(ORDER_PREF_KEY, "");
        Logger.info(StringDecoder.decode("") + savedOrderId);
        if (VipAdManager.isVip()) {
            Logger.info(StringDecoder.decode(""));
            callback.onFail( 300,StringDecoder.decode(""));
            return;
        }
        if (TextUtils.isEmpty(savedOrderId)) {
            Logger.info(StringDecoder.decode(""));
            callback.onFail(301, StringDecoder.decode(""));
            return;
        }
        fetchOrder(savedOrderId, new DataCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.info(StringDecoder.decode("") + savedOrderId + StringDecoder.decode("") + getCode() + StringDecoder.decode("") + response);
                if (TextUtils.isEmpty(response)) {
                    callback.onFail( 302,StringDecoder.decode(""));
                    return;
                }
                JSONObject jsonObject = JsonUtils.parse(response);
                if (jsonObject == null) {
                    callback.onFail(303,StringDecoder.decode(""));
                    return;
                }
                String status = jsonObject.optString(StringDecoder.decode(""));
                String userVip = jsonObject.optString(StringDecoder.decode(""));
                String amt = jsonObject.optString(StringDecoder.decode(""));
                if (!StringDecoder.decode("").equalsIgnoreCase(status)) {
                    callback.onFail(304,StringDecoder.decode(""));
                    return;
                }
                // update vip
                int newVip = Math.max(PayManager.getVipType(), Integer.parseInt(userVip));
                OaidHelper.updateVipType(newVip);
                callback.onSuccess(response, savedOrderId);

                // Clears the stored string after the caller's callback has run, so a successful
                // order is not queried again.
                PrefsUtil.putString(StringDecoder.decode(""), "");
                Context context = AppContext.getInstance().getContext();
                float renewAmount = 1.0F;
                String payWay = StringDecoder.decode("");
                try {
                    // optDouble returns NaN when the key is missing, which replaces the 1.0F
                    // default and is later broadcast as "NaN".
                    renewAmount = (float) jsonObject.optDouble(StringDecoder.decode(""));
                    String createTime = jsonObject.optString(StringDecoder.decode(""));
                    int productId = jsonObject.optInt(StringDecoder.decode(""));
                    payWay = jsonObject.optString(StringDecoder.decode(""));
                    int payType = 0;
                    // Maps the server's pay-way string to 1 or 2 for the history record, and to 0
                    // when it matches neither.
                    if (TextUtils.equals(StringDecoder.decode(""), payWay)) {
                        payType = 1;
                    } else if (TextUtils.equals(StringDecoder.decode(""), payWay)) {
                        payType = 2;
                    }
                    // An empty or badly formatted create time makes parse throw, which skips only
                    // the history record; the broadcast below is still sent.
                    long time = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault()).parse(createTime).getTime();
                    OrderHistoryRecorder.record(new HistoryOrderListBean.HistoryOrderDetailBean(productId, time, payType, 0.0F, amt, renewAmount));
                } catch (Exception e) {
                    // ignore
                }
                Intent intent = new Intent(StringDecoder.decode(""));
                // Falls back to a fixed extra when the server returned no pay way, so the receiver
                // always gets a value.
                if (TextUtils.isEmpty(payWay)) {
                    intent.putExtra(StringDecoder.decode(""),StringDecoder.decode(""));
                } else {
                    intent.putExtra(StringDecoder.decode(""), payWay);
                }
                intent.putExtra(StringDecoder.decode(""), String.valueOf(renewAmount));
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
            }

            @Override
            public void onFail(ApiError error) {
                Logger.debug(StringDecoder.decode("") + savedOrderId + StringDecoder.decode("") + getCode() + StringDecoder.decode("") + error);
                callback.onFail(400,StringDecoder.decode(""));
            }
        });
    }

    public static void dismissDialog() {
        Logger.debug(StringDecoder.decode(""));
        Dialog d = dialog;
        if (d != null && d.isShowing()) {
            d.dismiss();
        }
        dialog = null;
    }

    /**
     * Shows a two-button tips dialog while a payment is in progress; if one is already stored it
     * is closed instead, so repeated foreground events toggle the dialog rather than stack copies.
     */
    public static void showDialog(Activity activity) {
        Logger.debug(StringDecoder.decode("") + paying);
        Logger.debug(StringDecoder.decode("") + dialog);
        Logger.debug(StringDecoder.decode("") + activity);
        if (!paying) return;
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        } else {
            dialog = CommonTipsDialog.showWithButtons(
                    activity,
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    new CommonTipsDialog.ActionListener() {
                        @Override
                        public void onRightClick() {
                            // Re-queries the pending order, which ends in notifySuccess or
                            // notifyFailure.
                            checkPayResult(true);
                        }

                        @Override
                        public void onLeftClick() {
                        }
                    }
            );
        }
    }
}
