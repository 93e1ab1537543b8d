/*
 * Allows at most one request per 3000 ms of elapsed realtime. An allowed check records its time.
 */
package app.animation.shape;

import android.os.SystemClock;

public class RequestThrottle {
    public static long lastCheckTime = -1;

    /**
     * A rejected call does not move lastCheckTime, so the window always counts from the last
     * allowed call.
     */
    public static synchronized boolean isRateLimited() {
        long currentTime = SystemClock.elapsedRealtime();

        // 频率控制为 3000 毫秒
        if (currentTime - lastCheckTime >= 3000) {
            lastCheckTime = currentTime;  // 更新最后检查时间
            return false;  // 可以进行请求
        }

        // 如果当前时间与上次检查时间间隔小于限制时间，则拒绝请求
        return true;
    }
}
