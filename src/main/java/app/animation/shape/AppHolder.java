/*
 * Process-wide holder of the application context, the main-thread handler and the app info, plus a
 * gate that reports the SDK start-up result. init must run first, because the classes it seeds
 * read the context from here. initSdk then starts the SDKs, and onSdkReady records the outcome.
 * onSdkReady and waitReady both work through posts to the main handler, so sdkDone, sdkResult and
 * readyListeners are only touched on the main thread and need no locking.
 */
package app.animation.shape;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's context holder: MainApplication hands it the Application first thing (init), then starts the SDKs
 * (initSdk); waitReady tells when they are up. Also the main-thread handler and the app's info (channel).
 */
public class AppHolder {
    public static final AppHolder INSTANCE = new AppHolder();

    public Context context;
    // The channel is the package name: the config fetch sends it as the package name
    public String channel;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AppInfo2 appInfo = new AppInfo2();
    public boolean sdkDone;
    public boolean sdkResult;
    public final List<BoolResultListener> readyListeners = new ArrayList<>();

    public static AppHolder getInstance() {
        return INSTANCE;
    }

    public static AppHolder get() {
        return INSTANCE;
    }

    public static AppHolder instance() {
        return INSTANCE;
    }

    public static AppHolder getApp() {
        return INSTANCE;
    }

    public static AppHolder app() {
        return INSTANCE;
    }

    // Called from attachBaseContext, where getApplicationContext() is still null: the Application itself is kept.
    public void init(Context base, Application application) {
        context = application;
        // Because the channel is the package name, AppInfo2.getChannel returns null until this
        // line has run.
        channel = application.getPackageName();
        AppContextHolder.appContext = application;
        PrefsHelper.init(application);
        // also registers the ActivityTracker
        ForegroundMonitor.init(application);
        // The ad frequency counters read their preferences through the app context
        AdCounter.context = application;
        AdUtils.INSTANCE.setContext(application);
        // Every ad slot of AdManager gets its loader before the first ad load
        AdLauncher.registerAll();
        // Read back through AppContext3.getLaunchTime as this run's start time.
        AppContext3.getInstance().launchTime = System.currentTimeMillis();
    }

    public static Context getContext() {
        return INSTANCE.context;
    }

    public Context getAppContext() {
        return context;
    }

    public Handler getHandler() {
        return handler;
    }

    public Handler getMainHandler() {
        return handler;
    }

    public static AppInfo2 getAppInfo() {
        return INSTANCE.appInfo;
    }

    // Starts the SDKs (SdkInitializer); waitReady listeners hear the result.
    public void initSdk() {
        SdkInitializer.initAll(this::onSdkReady);
    }

    public void onSdkReady(final boolean result) {
        // The result is stored on the main thread, whatever thread calls this.
        handler.post(new Runnable() {
            @Override
            public void run() {
                sdkDone = true;
                sdkResult = result;
                // Copying and clearing before calling out means each waiting listener hears the
                // result once. Later waitReady calls find sdkDone set instead of joining the list.
                List<BoolResultListener> listeners = new ArrayList<>(readyListeners);
                readyListeners.clear();
                for (BoolResultListener listener : listeners) {
                    listener.onResult(result);
                }
            }
        });
    }

    // Calls back on the main thread once the SDK start-up has finished (at once if it has).
    public static void waitReady(final BoolResultListener listener) {
        // Posted even when start-up is already done, so the listener never runs inside this call
        // but on a later main-loop turn.
        INSTANCE.handler.post(new Runnable() {
            @Override
            public void run() {
                if (INSTANCE.sdkDone) {
                    listener.onResult(INSTANCE.sdkResult);
                } else {
                    INSTANCE.readyListeners.add(listener);
                }
            }
        });
    }
}
