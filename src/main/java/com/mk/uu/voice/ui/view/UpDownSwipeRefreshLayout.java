/*
 * A SwipeRefreshLayout that stops intercepting a gesture once it has moved mostly sideways beyond
 * the touch slop, so children that scroll horizontally keep it. isHorizontalSwipe is set once per
 * gesture and cleared on DOWN, UP and CANCEL. Gestures that are not marked horizontal go to the
 * superclass's own interception.
 */
package com.mk.uu.voice.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class UpDownSwipeRefreshLayout extends SwipeRefreshLayout {
    public final int touchSlop;
    public float downY;
    public float downX;
    public boolean isHorizontalSwipe;

    public UpDownSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        // getScaledTouchSlop is already in pixels for this display's density.
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                isHorizontalSwipe  = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is marked horizontal, its later MOVEs skip the superclass
                // entirely.
                if (isHorizontalSwipe ){
                    return false;
                }
                float moveY = ev.getY();
                float moveX = ev.getX();
                float differenceX = Math.abs(moveX - downX);
                float differenceY = Math.abs(moveY - downY);
                // With a slop of 16, dx 20 and dy 10 mark the gesture horizontal. dx 20 with dy 25
                // does not, so the superclass decides.
                if (differenceX > touchSlop && differenceX > differenceY){
                    isHorizontalSwipe  = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isHorizontalSwipe  = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
