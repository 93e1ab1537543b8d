/*
 * Reads the device id from the cached device info. When the info or its id is missing or empty, it
 * returns a fixed all-'f' string instead.
 */
package app.animation.shape;

import android.content.Context;
import android.text.TextUtils;

public class DeviceId {

    public static String getDeviceId(Context context) {
        ConnectionInfo deviceInfo = DeviceInfoCache.getDeviceInfo(context);
        return (deviceInfo == null || TextUtils.isEmpty(deviceInfo.getDeviceId())) ? "ffffffffffffffffffffffff" : deviceInfo.getDeviceId();
    }

    @Deprecated
    public static String getDeviceIdCompat(Context context) {
        return getDeviceId(context);
    }
}
