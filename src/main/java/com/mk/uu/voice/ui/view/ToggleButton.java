/*
 * A switch view that draws a rounded track and a thumb on a Canvas, with its state kept in checked
 * and thumbPosition. In tap mode, ACTION_DOWN flips checked after asking a StateChangeListener. In
 * drag mode, the thumb follows the finger and the state is settled on UP by which half of the
 * track it ends in. While animating is true, onDraw posts the animator every 10 ms to move the
 * thumb 3 px toward its end, and it blocks clicks and touches until the thumb arrives.
 * setToggleState uses forceSettle to jump the thumb to its end in one step.
 */
package com.mk.uu.voice.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mk.uu.voice.change.R;

import app.animation.shape.StringLookup;

public class ToggleButton extends View {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float density;
    /**
     * thumbPosition is the thumb's centre in pixels, kept between 0 (off end) and trackWidth (on
     * end).
     */
    public int thumbPosition;
    public int colorOn;
    public int colorOffFill;
    public boolean checked = false;
    public boolean draggable = false;
    public boolean animating = false;
    public int trackWidth;
    public int trackHeight;
    public float cornerRadius;
    public float thumbWidth;
    public float thumbHeight;
    public RectF trackRect;
    public RectF thumbRect;
    /**
     * When forceSettle is set, the next animator step snaps the thumb straight to its end instead
     * of moving 3 px.
     */
    public boolean forceSettle = false;
    public String selectColor;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ClickListener clickListener;

    public interface StateChangeListener {
        boolean onStateChange(boolean checked);
    }

    public interface ClickListener {
        void onClicked(boolean checked);
    }

    public StateChangeListener stateListener;

    /**
     * At density 2, trackWidth is 64. Starting from 0, the thumb reaches 66 after 22 steps, which
     * is past 64, so it settles at 64 and animating turns false.
     */
    public Runnable animator = new Runnable() {
        @Override
        public void run() {
            if (checked) {
                thumbPosition += 3;
                if (thumbPosition > trackWidth || forceSettle) {
                    thumbPosition = trackWidth;
                    animating = false;
                    forceSettle = false;
                }
            } else {
                thumbPosition -= 3;
                if (thumbPosition < 0 || forceSettle) {
                    thumbPosition = 0;
                    animating = false;
                    forceSettle = false;
                }
            }
            // invalidate leads to onDraw, which posts this runnable again while animating, so the
            // loop is driven through drawing.
            invalidate();
        }
    };

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.app_toggle_bar);
        selectColor = typedArray.getString(R.styleable.app_toggle_bar_app_tgl_select_color);
        // When the attribute is absent or empty, a built-in default color is used.
        if (TextUtils.isEmpty(selectColor)) {
            selectColor = StringLookup.decode("");
        }

        density = context.getResources().getDisplayMetrics().density;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
        // app_tgl_select_color fails here.
        colorOn = Color.parseColor(selectColor);
        colorOffFill = Color.parseColor(StringLookup.decode(""));

        // At density 2, this gives a 28 px thumb, a 64 x 36 px track and a corner radius of 18.
        // trackHeight / 2 is integer division, so at density 1.5 a 27 px track gets a radius of
        // 13.
        thumbWidth = dpToPx(14);
        thumbHeight = dpToPx(14);
        trackWidth = dpToPx(32);
        trackHeight = dpToPx(18);
        cornerRadius = trackHeight/2;


        trackRect = new RectF(0, 0, trackWidth, trackHeight);
        // The top and bottom set here stay fixed. onDraw rewrites left and right on every frame.
        thumbRect = new RectF(dpToPx(2), dpToPx(2),
                thumbWidth, thumbHeight + dpToPx(2));
    }

    public static final String COLOR_OFF;
    public static final String COLOR_BORDER;
    public static final String COLOR_THUMB;

    static {
        StringLookup.decode("");
        COLOR_OFF = StringLookup.decode("");
        COLOR_BORDER = StringLookup.decode("");
        COLOR_THUMB = StringLookup.decode("");
        StringLookup.decode("");
        StringLookup.decode("");
    }


    /**
     * Adding .5 before the int cast rounds to the nearest pixel, so 14 dp at density 2.75 gives
     * 38.5 + .5 = 39.
     */
    public final int dpToPx(float dp) {
        return (int) (dp * density + .5f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The thumb's left edge is its centre minus half its width, clamped to 0 through
        // trackWidth - thumbWidth. At density 2 that range is 0 to 36, so a thumbPosition of 64
        // gives 50, clamped to 36.
        float thumbLeft = thumbPosition - thumbWidth / 2;
        if (thumbLeft < 0) {
            thumbLeft = 0;
        } else if (thumbLeft > trackWidth - thumbWidth) {
            thumbLeft = trackWidth - thumbWidth;
        }
        float fraction = thumbLeft / (trackWidth - thumbWidth);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        if (checked) {
            paint.setColor(Color.parseColor(selectColor));
        } else {
            paint.setColor(Color.parseColor(COLOR_OFF));
        }
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(COLOR_BORDER));
        paint.setStrokeWidth(0);
        // drawTrack with back = true replaces the border color with colorOn or colorOffFill. The
        // zero-width hairline outline is therefore drawn in the state color over the filled track.
        drawTrack(true, canvas, (RectF) trackRect, fraction);

        float textSize = (float) trackHeight / 2;
        dpToPx(2);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);


        paint.setStyle(Paint.Style.FILL);
        // At either end, the thumb is inset 2 dp from the track edge, and mid-move it follows
        // thumbLeft. At density 2 when checked and settled, left is 64 - 28 - 4 = 32 and right is
        // 60.
        if (checked) {
            if (thumbLeft == trackWidth - thumbWidth) {
                thumbRect.left = trackWidth - thumbWidth - dpToPx(2);
                thumbRect.right = trackWidth - dpToPx(2);
            } else {
                thumbRect.left = thumbLeft;
                thumbRect.right = thumbLeft + thumbWidth;
            }
        } else {
            if (thumbLeft == 0) {
                thumbRect.left = dpToPx(2);
                thumbRect.right = dpToPx(2) + thumbWidth;
            } else {
                thumbRect.left = thumbLeft;
                thumbRect.right = thumbLeft + thumbWidth;
            }
        }
        drawTrack(false, canvas, thumbRect, fraction);


        // Clicks are disabled for as long as the animation runs, and each frame schedules the next
        // 10 ms step.
        if (animating) {
            setClickable(false);
            postDelayed(animator, 10);
        } else {
            setClickable(true);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs are ignored, so the view is always the track size plus 2 px in each
        // direction.
        setMeasuredDimension(trackWidth + 2, trackHeight + 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // During animation, every touch is consumed and ignored.
        if (animating) {
            return true;
        }
        // In tap mode, the click listener receives the tentative new value whether or not the
        // state listener accepts it. If the state listener returns false, checked is reverted and
        // no animation starts. With no state listener, the flip always stands.
        if (!draggable) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                checked = !checked;
                if (stateListener != null) {
                    boolean consumed = stateListener.onStateChange(checked);
                    if (clickListener != null) {
                        clickListener.onClicked(checked);
                    }
                    if (!consumed) {
                        checked = !checked;
                        return true;
                    }
                }
                animating = true;
                invalidate();
            }
            return true;
        }

        // In drag mode, the state is chosen on UP by whether the thumb is past half the track.
        // With trackWidth 64, an x of 40 is over 32, so it becomes checked. The listener is only
        // called on a real change, and its result does not veto it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                thumbPosition = (int) event.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                thumbPosition = (int) event.getX();
                break;

            case MotionEvent.ACTION_UP:
                boolean checkState = thumbPosition > (trackWidth / 2);
                if (checkState != checked) {
                    if (stateListener != null) {
                        stateListener.onStateChange(checkState);
                    }
                }

                checked = checkState;
                animating = true;
                break;
        }

        // The finger's x can leave the view, so the position is clamped back into 0 through
        // trackWidth.
        if (thumbPosition < 0) {
            thumbPosition = 0;
        } else if (thumbPosition > trackWidth) {
            thumbPosition = trackWidth;
        }

        invalidate();
        return true;
    }

    public void setDragable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setOnStateChangedListener(StateChangeListener listener) {
        this.stateListener = listener;
    }

    /**
     * No listener is called here. forceSettle makes the first animator step snap the thumb to its
     * end.
     */
    public void setToggleState(boolean on) {
        checked = on;
        forceSettle = true;
        animating = true;
        invalidate();
    }

    /**
     * back = true paints the given rect in the current state color with cornerRadius. back = false
     * paints the thumb in COLOR_THUMB with radii thumbWidth and thumbHeight, the same in both
     * states.
     */
    public final void drawTrack(boolean back, Canvas canvas, RectF thumb, float fraction) {
        if (back) {
            if (checked) {
                paint.setColor(colorOn);
                canvas.drawRoundRect(thumb, cornerRadius, cornerRadius, paint);
            } else {
                paint.setColor(colorOffFill);
                canvas.drawRoundRect(thumb, cornerRadius, cornerRadius, paint);
            }
        } else {
            paint.setColor(Color.parseColor(COLOR_THUMB));
            if (checked) {
                canvas.drawRoundRect(thumb, thumbWidth, thumbHeight, paint);
            } else {
                canvas.drawRoundRect(thumb, thumbWidth, thumbHeight, paint);
            }
        }
    }
}
