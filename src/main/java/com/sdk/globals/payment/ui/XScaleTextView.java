/*
 * Pulses the whole text view between 1.0 and 1.1 scale once a second while it is attached, and
 * when drawing it centers the text plus a left compound drawable as one block. The animator starts
 * on attach and ends on detach. setPause only stops its values from being applied, which leaves
 * the scale where it was.
 */
package com.sdk.globals.payment.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class XScaleTextView extends AppCompatTextView {

    public ValueAnimator scaleAnimator;
    public boolean paused = false;

    public XScaleTextView(Context context) {
        super(context);
        initAnimator();
    }

    public XScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimator();
    }

    public XScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scaleAnimator != null && !scaleAnimator.isRunning()) {
            scaleAnimator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scaleAnimator != null && scaleAnimator.isRunning()) {
            scaleAnimator.end();
        }
    }

    public final void initAnimator() {
        // Keyframes 1.0, 1.1, 1.0 make each 1000 ms cycle grow and shrink back, repeating without
        // end.
        scaleAnimator = ValueAnimator.ofFloat(1.0f, 1.1f, 1.0f);
        scaleAnimator.setDuration(1000L);
        scaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animator keeps running while paused, so resuming jumps straight to its
                // current value.
                if (!paused) {
                    applyScale(XScaleTextView.this, animation);
                }
            }
        });
    }

    public final void applyScale(XScaleTextView target, ValueAnimator animation) {
        target.setScaleX((float) animation.getAnimatedValue());
        target.setScaleY((float) animation.getAnimatedValue());
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable[] compoundDrawables = getCompoundDrawables();
        if (compoundDrawables != null) {
            Drawable leftDrawable = compoundDrawables[0];
            if (leftDrawable != null) {
                float textWidth = getPaint().measureText(getText().toString());
                float contentWidth = textWidth + leftDrawable.getIntrinsicWidth() + getCompoundDrawablePadding();
                // Shifts the canvas so the text-and-icon block is centered. Width 300, text 100,
                // icon 40 and padding 10 give a content width of 150 and a 75-pixel shift.
                float leftStart = (getWidth() - contentWidth) / 2;
                canvas.translate(leftStart, 0);
            }
        }
        super.onDraw(canvas);
    }

    public void setPause(boolean paused) {
        this.paused = paused;
    }
}
