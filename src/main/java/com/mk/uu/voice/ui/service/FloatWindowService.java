/*
 * Ties the float window's life to the service: onCreate adds the view to the WindowManager and
 * marks it shown, and onDestroy removes it and marks it hidden. The service is started, not bound.
 */
package com.mk.uu.voice.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.WindowManager;

import com.mk.uu.voice.utils.floatwindow.MinFloatWindowDelegate;

/**
 * Shows the float window (MinFloatWindowDelegate, its ball first) over other apps for as long as it runs.
 * StatsReporter.startFloatService starts it and stopFloatService stops it.
 */
public class FloatWindowService extends Service {
    public MinFloatWindowDelegate floatView;

    @Override
    public void onCreate() {
        super.onCreate();
        floatView = new MinFloatWindowDelegate(this);
        ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(floatView, floatView.getDefaultParams());
        // Marked as showing only after addView has returned.
        floatView.setIsShowing(true);
    }

    @Override
    public void onDestroy() {
        // The null check and reset keep removeView from running twice for one view.
        if (floatView != null) {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(floatView);
            floatView.setIsShowing(false);
            floatView = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so binding to this service is not supported.
        return null;
    }
}
