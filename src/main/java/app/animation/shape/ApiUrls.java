/*
 * Holds the two service base addresses and the endpoint templates derived from them, filled in
 * from string resources when the class is first used.
 */
package app.animation.shape;

import android.content.Context;

import com.sdk.payment.R;

/**
 * Addresses of the account service (VIP info by user id) and of the order service (orders, payment status,
 * price config, paid-order history). One setting gives them: the string resources pay_account_service and
 * pay_order_service; a test or the start runner points them elsewhere at run time with setServices.
 */
public class ApiUrls {
    public static String ACCOUNT_SERVICE;
    public static String ORDER_SERVICE;
    // GET: the VIP info bound to a user id (%s); POST binds it
    public static String VIP_INFO;
    public static String VIP_INFO_URL;
    public static String SERVER_CONFIG;

    static {
        // Needs AppContextHolder.appContext to be set already, which AppHolder.init does; touching
        // this class before that fails in this initializer.
        Context context = AppContextHolder.appContext;
        setServices(context.getString(R.string.pay_account_service), context.getString(R.string.pay_order_service));
    }

    /**
     * Also recomputes the derived endpoints, so the services should only be changed through here.
     * For an account service X, VIP_INFO becomes X/vip/%s.
     */
    public static void setServices(String accountService, String orderService) {
        ACCOUNT_SERVICE = accountService;
        ORDER_SERVICE = orderService;
        VIP_INFO = accountService + "/vip/%s";
        VIP_INFO_URL = VIP_INFO;
        SERVER_CONFIG = orderService + "/config";
    }
}
