/*
 * Builds a ConnectionInfo holding device id, user agent, creation time, app version and channel,
 * and stamps it with an Adler-32 checksum over those fields. getDeviceInfo returns the cached
 * instance, or builds and caches it on the first call that has a non-null Context.
 * createDeviceInfo always builds a fresh object. getDeviceInfo locks on the class monitor, while
 * creation also locks on the separate lock object.
 */
package app.animation.shape;

import android.content.Context;
import android.text.TextUtils;

import java.util.zip.Adler32;

public class DeviceInfoCache {

    /**
     * Stays null until getDeviceInfo builds it. It is public, so other code can read or replace it
     * directly.
     */
    public static ConnectionInfo cachedInfo;

    public static final Object lock = new Object();

    /**
     * The five fields are joined with no separator, and a null field is formatted as "null". A
     * null argument gives 0.
     */
    public static long checksum(ConnectionInfo connectionInfo) {
        long checksum = 0;
        if (connectionInfo != null) {
            String info = String.format("%s%s%s%s%s",
                    connectionInfo.getChannel(),
                    connectionInfo.getDeviceId(),
                    connectionInfo.getExpireTime(),
                    connectionInfo.getAppVersion(),
                    connectionInfo.getUserAgent());
            if (!TextUtils.isEmpty(info)) {
                Adler32 a32 = new Adler32();
                a32.reset();
                a32.update(info.getBytes());
                checksum = a32.getValue();
            }
        }
        return checksum;
    }

    /**
     * A null Context with an empty cache returns null and leaves the cache unset, so a later call
     * with a Context can still fill it.
     */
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
                String channel = AppHolder.getAppInfo().getChannel();
                // A null or empty channel yields null, so getDeviceInfo leaves the cache empty and
                // tries again on its next call.
                if (!TextUtils.isEmpty(channel)) {
                    // Only one trailing newline is removed: "abc\n" becomes "abc", but "abc\n\n"
                    // keeps one newline.
                    if (channel.endsWith("\n")) {
                        channel = channel.substring(0, channel.length() - 1);
                    }

                    connectionInfo = new ConnectionInfo();
                    long now = System.currentTimeMillis();
                    String did = DeviceInfo.getDeviceId();
                    String appVersion = DeviceInfo2.getVersionName(context);
                    connectionInfo.setDeviceId(did);
                    connectionInfo.setUserAgent(System.getProperty("http.agent"));
                    // The expire time field holds the creation timestamp in milliseconds.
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
