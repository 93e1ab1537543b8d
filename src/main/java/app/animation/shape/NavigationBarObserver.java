/*
 * Watches the system setting navigationbar_is_min through one shared ContentObserver and passes
 * each change to the added listeners as a CLASSIC or GESTURES navigation bar type. register must
 * receive an Application first, or onChange returns early. Change callbacks are posted to a
 * main-looper Handler, so listeners run on the main thread.
 */
package app.animation.shape;

import com.gyf.immersionbar.NavigationBarType;
import com.gyf.immersionbar.OnNavigationBarListener;

import android.annotation.SuppressLint;
import android.app.Application;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;

/**
 * 监听 Settings.System 中 navigationbar_is_min 的变化，并通知已注册的监听器。
 */
public final class NavigationBarObserver extends ContentObserver {

    /**
     * Lazy-holder idiom: INSTANCE is created the first time Holder is used, which the outer
     * getInstance triggers.
     */
    public static class Holder {
        public static final NavigationBarObserver INSTANCE = new NavigationBarObserver();

        public static NavigationBarObserver getInstance() {
            return INSTANCE;
        }
    }

    public static NavigationBarObserver getInstance() {
        return NavigationBarObserver.Holder.getInstance();
    }

    public Application application;
    public Boolean registered = false;
    public ArrayList<OnNavigationBarListener> listeners;

    public NavigationBarObserver() {
        super(new Handler(Looper.getMainLooper()));
    }

    @SuppressLint("ObsoleteSdkInt")
    public void register(Application application) {
        // The Application is stored even when registration is then skipped, and onChange reads it
        // later.
        this.application = application;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || application == null || application.getContentResolver() == null) {
            return;
        }
        // Prevents registering the observer twice. The flag is set only after a non-null URI was
        // actually registered.
        if (!registered) {
            Uri uri = Settings.System.getUriFor("navigationbar_is_min");
            if (uri != null) {
                application.getContentResolver().registerContentObserver(uri, true, this);
                registered = true;
            }
        }
    }

    public void addListener(OnNavigationBarListener listener) {
        if (listener == null) {
            return;
        }
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // Duplicates are ignored, so each listener is notified at most once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnNavigationBarListener listener) {
        if (listener != null && listeners != null) {
            listeners.remove(listener);
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || application == null || application.getContentResolver() == null || listeners == null || listeners.isEmpty()) {
            return;
        }
        // A missing setting reads as 0. With value 1, the type is GESTURES and false is passed.
        // With value 0, the type is CLASSIC and true is passed. Any other value gives CLASSIC with
        // false.
        int value = Settings.System.getInt(application.getContentResolver(), "navigationbar_is_min", 0);
        NavigationBarType style = NavigationBarType.CLASSIC;
        if (value == 1) {
            style = NavigationBarType.GESTURES;
        }
        for (OnNavigationBarListener listener : listeners) {
            listener.onNavigationBarChange(value == 0,style);
        }
    }
}
