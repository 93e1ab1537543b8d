/*
 * VideoView that ignores the video's own size when measuring and takes whatever width and height
 * the layout offers.
 */
package com.sdk.globals.payment.ui.ve;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/** The guide page's background video, stretched over the whole view rather than kept to the video's aspect. */
public class PayVideoView extends VideoView {

    public PayVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with 0 returns the spec's size for EXACTLY and AT_MOST, and 0 only when
        // the spec is UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
