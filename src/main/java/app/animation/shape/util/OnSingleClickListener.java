/*
 * Each instance keeps its own last-click time, so the rule applies per listener, not across views.
 * Click times come from SystemClock.elapsedRealtime, which is unaffected by wall-clock changes.
 */
package app.animation.shape.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on to onSingleClick unless it comes within MIN_INTERVAL ms of the last one passed on
 * (a double tap opens one page, not two).
 */
public abstract class OnSingleClickListener implements View.OnClickListener {
    public static final long MIN_INTERVAL = 500;

    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Zero means no click passed yet, so the first always passes; dropped clicks don't move
        // lastClickTime. Clicks at 1000, 1300 and 1600 ms: 1000 passes, 1300 is dropped (300 <
        // 500), 1600 passes (600 after 1000).
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onSingleClick(v);
    }

    public abstract void onSingleClick(View v);
}
