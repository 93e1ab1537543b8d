/*
 * Decides whether the current user is a VIP and tells registered listeners to show or hide ads to
 * match. isVip reads the user's VipInfo from AppContext, and refresh chooses dispatchHide or
 * dispatchShow from that answer. Both dispatchers post a loop over the static listeners map to
 * AppContext's handler. Two boolean flags are stored through PreferenceStore, passing KEY_FIRST
 * with KEY_THIRD or KEY_SECOND, and both read as false when unset.
 */
package app.animation.shape;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.globals.payment.bean.UserInfo;

import java.util.HashMap;

public class VipAdManager {

    public static final String KEY_FIRST = StringDecoder.decode("");
    public static final String KEY_SECOND = StringDecoder.decode("");
    public static final String KEY_THIRD = StringDecoder.decode("");

    /**
     * Listeners are keyed by flag, so registering the same flag again replaces the earlier
     * listener.
     */
    public static HashMap<String, AdVisibilityListener> listeners = new HashMap<>();

    public static int getConfigValue() {
        return PayManager.getVipLevel();
    }

    public static void setFirstFlag(boolean state) {
        Context context = AppContext.getInstance().getContext();
        PreferenceStore.getInstance().putBoolean(context, KEY_FIRST, KEY_THIRD, state);
    }

    public static void setSecondFlag(boolean state) {
        Context context = AppContext.getInstance().getContext();
        PreferenceStore.getInstance().putBoolean(context, KEY_FIRST, KEY_SECOND, state);
    }

    /**
     * No user, no VipInfo or type 0 means not VIP, and type 1 means VIP with no expiry. Any other
     * type expires after the valid days counted from the open time, and the end instant still
     * counts as VIP. The long cast stops overflow: 30 days is 30 * 86400000 = 2592000000 ms, which
     * is beyond the int range.
     */
    public static boolean isVip() {
        UserInfo user = AppContext.getInstance().getUserInfo();
        boolean result = false;

        if (user == null) {
            return false;
        } else {
            UserInfo.VipInfo vipInfo = user.getVipInfo();
            if (vipInfo == null) {
                return false;
            } else {
                int type = vipInfo.getVipType();
                if (type == 0) {
                    return false;
                } else if (type == 1) {
                    return true;
                } else {
                    long start = vipInfo.getVipOpenTime();
                    int len = vipInfo.getVipValidDays();
                    long end = start + (long) len * 24 * 60 * 60 * 1000L;
                    result = AppContext.getInstance().getCurrentTime() <= end;
                }
            }

            return result;
        }
    }

    /** Tells the listeners to hide ads for a VIP and to show them otherwise. */
    public static void refresh() {
        if (isVip()) dispatchHide();
        else dispatchShow();
    }

    public static boolean getFirstFlag() {
        Context context = AppContext.getInstance().getContext();
        return PreferenceStore.getInstance().getBoolean(context, KEY_FIRST, KEY_THIRD, false);
    }

    public static boolean getSecondFlag() {
        Context context = AppContext.getInstance().getContext();
        return PreferenceStore.getInstance().getBoolean(context, KEY_FIRST, KEY_SECOND, false);
    }

    /**
     * An empty or null flag or a null listener is ignored without any error.
     */
    public static void registerListener(String flag, AdVisibilityListener listener) {
        if (!TextUtils.isEmpty(flag) && listener != null) {
            listeners.put(flag, listener);
        }

    }

    public static void dispatchShow() {
        // Posting to the handler runs the listeners on that handler's thread after dispatchShow
        // has already returned; an empty map does nothing.
        AppContext.getInstance().getHandler().post(() -> {
            if (!listeners.isEmpty()) {
                for (String key : listeners.keySet()) {
                    AdVisibilityListener listener = listeners.get(key);
                    if (listener != null) {
                        listener.onShow();
                    }
                }

            }
        });
    }

    public static void dispatchHide() {
        AppContext.getInstance().getHandler().post(() -> {
            if (!listeners.isEmpty()) {
                for (String key : listeners.keySet()) {
                    AdVisibilityListener listener = listeners.get(key);
                    if (listener != null) {
                        listener.onHide();
                    }
                }

            }
        });
    }

}
