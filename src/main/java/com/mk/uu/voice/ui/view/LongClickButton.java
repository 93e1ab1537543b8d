/*
 * A RelativeLayout that times each press from ACTION_DOWN to ACTION_UP or ACTION_CANCEL and
 * reports to a PressListener whether the press was shorter than one second. On DOWN, the
 * listener's onPressStart result decides whether this view consumes the event or passes it to the
 * superclass. releasePress computes the duration, notifies the listener and resets both timestamps
 * to -1.
 */
package com.mk.uu.voice.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.animation.shape.Logger4;
import app.animation.shape.StringLookup;

public class LongClickButton extends RelativeLayout {
    public PressListener pressListener;

    /**
     * -1 marks that no press is being timed. releasePress restores both fields to -1 after each
     * press.
     */
    public long pressStartTime = -1;

    public long pressEndTime = -1;

    public void logEvent(String name) {
        Logger4.log(StringLookup.decode(""), name);
    }

    /**
     * A press under 1000 ms reports true and a longer one reports false. For example, a DOWN at
     * 5000 with an UP at 5600 gives 600, so true; an UP at 6200 gives 1200, so false. Cancel is
     * timed the same way as UP. Without a prior DOWN, the start is -1 and the difference is huge,
     * so false is reported.
     */
    public final void releasePress() {
        long diff = pressEndTime - pressStartTime;
        if (diff < 1000) {
            if (pressListener != null) {
                pressListener.onPressFinished(true);
            }
        } else {
            if (pressListener != null) {
                pressListener.onPressFinished(false);
            }
        }
        logEvent(StringLookup.decode("") + diff);
        pressStartTime = pressEndTime = -1;
    }

    public LongClickButton(Context context) {
        super(context);
        init(context);
    }

    public LongClickButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
    }

    public LongClickButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is compared directly, so pointer-down and pointer-up actions from extra
        // fingers match no case and simply return true.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_DOWN: {
                pressStartTime = System.currentTimeMillis();
                logEvent(StringLookup.decode(""));
                // With no listener, dispatchPressStart returns false, so the superclass gets the
                // DOWN.
                boolean eatPress = dispatchPressStart();
                if (!eatPress) {
                    return super.onTouchEvent(event);
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                logEvent(StringLookup.decode(""));
                pressEndTime = System.currentTimeMillis();
                releasePress();
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                logEvent(StringLookup.decode(""));
                pressEndTime = System.currentTimeMillis();
                releasePress();
            }
        }
        // Returning true for MOVE, UP and CANCEL keeps this view receiving the rest of the
        // gesture.
        return true;
    }

    public final boolean dispatchPressStart() {
        if (pressListener != null) {
            return pressListener.onPressStart();
        }
        return false;
    }

    public void setListener(PressListener listener) {
        this.pressListener = listener;
    }

    public interface PressListener {
        /**
         * @return true确保能完整接收到按压事件，false不能
         */
        boolean onPressStart();

        void onPressFinished(boolean success);
    }
}
