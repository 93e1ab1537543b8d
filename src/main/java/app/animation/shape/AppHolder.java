package app.animation.shape;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The application context and what the app starts with it: MainApplication hands it in first
 * ({@link #init}), then starts the SDKs ({@link #initSdk}); screens wait for that with {@link #waitReady}.
 */
public class AppHolder {
    private static final AppHolder INSTANCE = new AppHolder();

    public Context context;
    public Application application;
    public String channel;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private static Boolean sdkResult;
    private static final List<BoolResultListener> waiting = new ArrayList<>();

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

    public void init(Context base, Application application) {
        this.application = application;
        this.context = application.getApplicationContext() != null ? application.getApplicationContext() : base;
        AppContextHolder.init(base);
        AppContextHolder.appContext = context;
        channel = AppInfo2.getInstance().getChannel();
    }

    public void initSdk() {
        onSdkResult(true);
    }

    private static void onSdkResult(boolean success) {
        List<BoolResultListener> listeners;
        synchronized (waiting) {
            sdkResult = success;
            listeners = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (BoolResultListener listener : listeners) {
            listener.onResult(success);
        }
    }

    /** Calls back once the SDKs have started (at once if they already have). */
    public static void waitReady(BoolResultListener listener) {
        synchronized (waiting) {
            if (sdkResult == null) {
                waiting.add(listener);
                return;
            }
        }
        listener.onResult(sdkResult);
    }

    public static AppInfo2 getAppInfo() {
        return AppInfo2.getInstance();
    }

    public Context getContext() {
        return context;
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
}
