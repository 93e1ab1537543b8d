/*
 * Boolean gates, each combining a per-id check with a fallback. checkPermissionId passes when the
 * global switch is on, or when the int stored under a key ending in the id is -1 (unset reads as
 * 1). checkFallback passes when the splash skip applies or the same switch is on. The public
 * checks differ only in the offset added to the base flag before the lookup.
 */
package app.animation.shape;

import android.content.Context;

public class PermissionChecker {

    public static boolean checkPrimary(int baseFlag) {
        // The lookup id is offset, e.g. base 5 looks up 1000004; checkLegacy uses 999998, so base
        // 5 gives 1000003.
        return checkPermissionId(baseFlag + 999999) || checkFallback(10002);
    }

    public static boolean checkSecondary(int baseFlag) {
        return checkPermissionId(baseFlag) || checkFallback(10001);
    }

    public static boolean checkTertiary() {
        return checkFallback(10003);
    }

    public static boolean checkLegacy(int baseFlag) {
        return checkPermissionId(baseFlag + 999998) || checkFallback(10002);
    }

    public static boolean checkFallbackOnly() {
        return checkFallback(10001);
    }

    public static boolean checkAll() {
        boolean result = checkRanged(1);
        boolean result1 = DeviceFlags.isFlagSet();

        boolean allowed = result && result1;

        // Both partial results are logged before they are combined, so the log shows which one
        // failed.
        String log = StringLookup.lookup("") +
                result +
                StringLookup.lookup("") +
                result1;
        Logger4.log(log);

        return allowed || checkFallback(10004);
    }

    public static boolean checkRanged(int baseFlag) {
        // checkAll calls this with 1, so it looks up id 97001.
        return checkPermissionId(baseFlag + 97000);
    }

    public static boolean checkPermissionId(int permissionId) {
        Context context = AppHolder.getInstance().getContext();
        if (SwitchManager.switches.isEnabled()) {
            return true;
        }
        // A missing entry reads as the default 1, so only an explicitly stored -1 passes.
        return PrefsHelper.getInstance().getInt(context, StringLookup.lookup(""), StringLookup.lookup("") + permissionId, 1) == -1;
    }

    /** The user's VIP is in force. */
    public static boolean hasVip() {
        return VipAdManager.isVip();
    }

    /** Every voice pack is open to the user: a VIP in force. */
    public static boolean isAllUnlocked() {
        return hasVip();
    }

    public static boolean checkFallback(int permissionId) {
        if (SplashConfigManager.shouldSkipAd()) {
            return true;
        }
        return SwitchManager.switches.isEnabled();
    }
}
