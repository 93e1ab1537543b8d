package app.animation.shape;

import android.content.Context;

import java.util.zip.Adler32;

public class DeviceInfoCache {

    public static ConnectionInfo cachedInfo;

    public static final Object lock = new Object();

    public static long checksum(ConnectionInfo connectionInfo) {
        long checksum = 0;
        if (connectionInfo != null) {
            String info = String.format("%s%s%s%s%s",
                    connectionInfo.getChannel(),
                    connectionInfo.getDeviceId(),
                    connectionInfo.getExpireTime(),
                    connectionInfo.getAppVersion(),
                    connectionInfo.getUserAgent());
            if (!StringUtils2.isEmpty(info)) {
                Adler32 a32 = new Adler32();
                a32.reset();
                a32.update(info.getBytes());
                checksum = a32.getValue();
            }
        }
        return checksum;
    }

    public static synchronized ConnectionInfo getDeviceInfo(Context context) {
        if (cachedInfo != null) {
            return cachedInfo;
        } else {
            if (context != null) {
                cachedInfo = createDeviceInfo(context);
                return cachedInfo;
            }
            return null;
        }
    }

    public static ConnectionInfo createDeviceInfo(Context context) {
        ConnectionInfo connectionInfo = null;
        if (context != null) {
            synchronized (lock) {
                DeviceIdReader idReader = DeviceIdReader.getInstance(context);
                String channel = idReader.getChannel();
                if (!StringUtils2.isEmpty(channel)) {
                    if (channel.endsWith("\n")) {
                        channel = channel.substring(0, channel.length() - 1);
                    }

                    connectionInfo = new ConnectionInfo();
                    long now = System.currentTimeMillis();
                    String did = DeviceInfoHelper.getDeviceId(context);
                    String appVersion = DeviceInfoHelper.getAppVersion(context);
                    connectionInfo.setDeviceId(did);
                    connectionInfo.setUserAgent(System.getProperty("http.agent"));
                    connectionInfo.setExpireTime(now);
                    connectionInfo.setAppVersion(appVersion);
                    connectionInfo.setChannel(channel);
                    // Must be end of all other fields
                    connectionInfo.setChecksum(checksum(connectionInfo));
                }
            }
        }
        return connectionInfo;
    }
}
