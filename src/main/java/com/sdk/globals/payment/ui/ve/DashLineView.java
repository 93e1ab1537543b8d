/*
 * Draws one horizontal dashed line through the vertical middle of the view, 30 pixels thick with
 * 20-pixel dashes and 10-pixel gaps, in a color parsed from a decoded string.
 */
package com.sdk.globals.payment.ui.ve;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.animation.shape.StringDecoder;

public class DashLineView extends View {
    public Paint paint;

    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(StringDecoder.decode("")));
        paint.setStrokeWidth(30);
        paint.setPathEffect(new DashPathEffect(new float[]{20, 10}, 0));
    }

    @Override
    public void onDraw(Canvas canvas) {
        int middle = getHeight() / 2;
        // Switches to a software layer so the DashPathEffect is applied to the drawn line.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        canvas.drawLine(0, middle, getWidth(), middle, paint);
    }
}
