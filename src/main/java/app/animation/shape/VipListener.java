/*
 * Callbacks for changes to the user's VIP state: expiry, renewal, update and errors, on top of
 * VipCallback.
 */
package app.animation.shape;

import com.sdk.globals.payment.bean.UserInfo;

public interface VipListener extends VipCallback {

    void onVipExpired(UserInfo.VipInfo vipInfo);

    void onVipRenewed(UserInfo.VipInfo vipInfo);

    void onVipUpdated(UserInfo.VipInfo vipInfo);

    void onVipError(String errorCode, String errorMessage, boolean isRetryable);
}
