package app.animation.shape;

import android.content.Context;

public class DeviceId {

    public static String getDeviceId(Context context) {
        ConnectionInfo deviceInfo = DeviceInfoCache.getDeviceInfo(context);
        String deviceId = (deviceInfo == null || StringUtils2.isEmpty(deviceInfo.getChannel())) ? "ffffffffffffffffffffffff" : deviceInfo.getChannel();
        return deviceId;
    }

    @Deprecated
    public static String getDeviceIdCompat(Context context) {
        return getDeviceId(context);
    }
}
