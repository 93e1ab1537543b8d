package app.animation.shape;

import com.sdk.globals.payment.bean.UserInfo;

/** The Me page's view of the user: who is logged in, VIP or not, log in/refresh, log out. */
public class UserManager {

    public static UserInfo currentUser() {
        return PayManager.getUser();
    }

    public static boolean isVip() {
        return VipAdManager.isVip();
    }

    /** Opens the login page when nobody is logged in, else reloads the user's VIP info from the account service. */
    public static void refreshUser() {
        if (!PayManager.isLoggedIn()) {
            PayManager.showLogin();
        } else {
            OaidHelper.fetchUserInfo();
        }
    }

    public static void logout(MessageCallback callback) {
        PayManager.loadUser(callback);
    }
}
