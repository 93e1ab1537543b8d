/*
 * Keeps one shared count of activities that have started but not yet stopped, and on each start
 * and on the last stop chooses whether to call StatsReporter.reportStart or reportStop. The choice
 * depends on DeviceFlags.isEnabled() and on two flags set from outside, protectEnabled and
 * stopPending. registerLifecycleCallbacks must be called with the Application before any counting
 * happens. Calling it a second time registers a second callback on the same counter, so every
 * start and stop would be counted twice.
 */
package app.animation.shape;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.mk.uu.voice.ui.service.ProcessProtectService;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 程序前后台切换监听
 */
public class AppLifecycleMonitor {

    /**
     * 已 start 且尚未 stop 的 Activity 数量
     */
    public AtomicInteger activityCount = new AtomicInteger(0);

    /**
     * 为 true 时，所有 Activity 停止后不再调用 reportStart；每次有 Activity 启动时重置为 false
     */
    public boolean stopPending = false;

    /**
     * 为 true 时，回到前台不调用 reportStart，而是调用 reportStop
     */
    public boolean protectEnabled = false;

    /**
     * 单例持有类（静态内部类）
     */
    public static class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        public static final AppLifecycleMonitor INSTANCE = new AppLifecycleMonitor();

        /**
         * The holder class is initialized on its first use, which builds INSTANCE exactly once
         * under JVM class-initialization rules.
         */
        public static AppLifecycleMonitor getInstance() {
            return INSTANCE;
        }
    }

    public static AppLifecycleMonitor getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Only onActivityStarted reads this flag, so a change takes effect at the next activity start.
     */
    public void setProtectEnabled(boolean enabled) {
        this.protectEnabled = enabled;
    }

    /**
     * The next onActivityStarted clears this again. It therefore suppresses reportStart only if no
     * activity starts before the last one stops.
     */
    public void markStopPending() {
        stopPending = true;
    }

    public void registerLifecycleCallbacks(final Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Any activity start cancels an earlier stop request.
                stopPending = false;
                activityCount.getAndIncrement();
                // The count was zero or more before the increment, so it is positive here and this
                // branch runs on every start.
                if (activityCount.get() > 0) {
                    AudioFocusHelper.getInstance().setListenerInstance(null);
                    // With the device flag on, the protect service is started on every start, and
                    // reportStart follows only when protectEnabled is false. With the flag off,
                    // reportStop is called instead.
                    if (DeviceFlags.isEnabled()) {
                        ProcessProtectService.startProtectServiceWithData(activity.getApplicationContext(), "");
                        if (!protectEnabled)  {
                            StatsReporter.getInstance().reportStart(application);
                        }
                    } else {
                        StatsReporter.getInstance().reportStop();
                    }
                }
                // This check is independent of the branch above. With protectEnabled set, every
                // start ends in reportStop, even right after the protect service was started.
                if (protectEnabled) {
                    StatsReporter.getInstance().reportStop();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount.getAndDecrement();
                // This runs only when the last started activity stops. Example: A starts (1), B
                // starts (2), A stops (1), B stops (0), so only B's stop reaches this block.
                if (activityCount.get() == 0) {
                    boolean deviceEnabled = DeviceFlags.isEnabled();
                    if (deviceEnabled && !stopPending) {
                        // Here reportStart receives the stopping Activity, whereas
                        // onActivityStarted passes the Application.
                        StatsReporter.getInstance().reportStart(activity);
                    }
                    if (!deviceEnabled) {
                        StatsReporter.getInstance().reportStop();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }
}
