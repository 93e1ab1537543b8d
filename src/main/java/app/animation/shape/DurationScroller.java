/*
 * A Scroller that always uses its own duration field, 1000 ms by default, in place of any duration
 * passed by the caller.
 */
package app.animation.shape;

import android.content.Context;
import android.widget.Scroller;

public class DurationScroller extends Scroller {
    public int duration = 1000;

    public DurationScroller(Context context) {
        super(context);
    }


    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is ignored. A value given through setDuration applies only to
        // scrolls started after that call.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
