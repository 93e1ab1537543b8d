/*
 * Draws an ImageView with its four corners cut to quarter-ellipse curves of radiusX by radiusY
 * pixels. init scales the default radii by screen density and prepares a DST_OUT mask paint. draw
 * renders the normal view into an offscreen ARGB_4444 bitmap, erases each corner region with that
 * paint, then copies the bitmap onto the real canvas and recycles it. Each corner method closes a
 * path between the square corner and the arc, so only pixels outside the rounded edge are removed.
 */
package com.sdk.globals.payment.ui.ve;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class RoundRectImageView extends ImageView {

    /**
     * Radii in dp until init multiplies them by density; density 2.0 makes both 20 px. Values
     * assigned after construction are used as raw pixels.
     */
    public int radiusX = 10;
    public int radiusY = 10;
    public Paint maskPaint;
    public Paint bitmapPaint;

    public RoundRectImageView(Context context) {
        super(context);
        init(context, null);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @SuppressLint("Recycle")
    public final void init(Context context, AttributeSet attrs) {
        float density = context.getResources().getDisplayMetrics().density;
        // The cast truncates, so density 1.5 gives 15 and density 1.33 gives 13.
        radiusX = (int) (radiusX * density);
        radiusY = (int) (radiusY * density);

        // 初始化遮罩画笔
        maskPaint = new Paint();
        maskPaint.setColor(0xFFFFFFFF);
        maskPaint.setAntiAlias(true);
        // DST_OUT clears destination pixels wherever the source is opaque, so each corner path
        // drawn with this paint becomes transparent; the color matters only for its full alpha.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // 初始化位图画笔
        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
    }

    @Override
    public void draw(Canvas canvas) {
        // Bitmap.createBitmap throws on a zero width or height, so nothing is drawn until layout
        // gives the view a size.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // 先绘制到离屏位图
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
        Canvas newCanvas = new Canvas(bitmap);
        // Drawing offscreen first means the corner erase touches only this view's pixels, not
        // whatever is already on the target canvas.
        super.draw(newCanvas);

        // 擦除四个角
        drawTopLeftCorner(newCanvas);
        drawTopRightCorner(newCanvas);
        drawBottomLeftCorner(newCanvas);
        drawBottomRightCorner(newCanvas);

        // 将结果绘制到目标画布
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        bitmap.recycle();
    }

    /**
     * Goes from (0, radiusY) to the corner, then to (radiusX, 0), and arcs counterclockwise from
     * the ellipse top (-90°) to its left side (-180°).
     */
    public final void drawTopLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0.0F, radiusY);
        path.lineTo(0.0F, 0.0F);
        path.lineTo(radiusX, 0.0F);
        path.arcTo(
                new RectF(0.0F, 0.0F, radiusX * 2.0F, radiusY * 2.0F),
                -90F,
                -90F
        );
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    /**
     * Goes from the right edge at radiusY up to the corner, then left to width minus radiusX, and
     * arcs clockwise from -90° to 0°, the ellipse's right point.
     */
    public final void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), radiusY);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - radiusX, 0);
        path.arcTo(
                new RectF(getWidth() - radiusX * 2.0F, 0.0F, getWidth(), radiusY * 2.0F + 0),
                -90F,
                90F
        );
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    /**
     * Goes down the left edge to the corner, then right to radiusX, and arcs from the ellipse
     * bottom (90°) to its left side (180°).
     */
    public final void drawBottomLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() - radiusY);
        path.lineTo(0, getHeight());
        path.lineTo(radiusX, getHeight());
        path.arcTo(
                new RectF(0.0F, getHeight() - radiusY * 2.0F, radiusX * 2.0F, getHeight()),
                90F,
                90F
        );
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    /**
     * The arc starts at 0°, which is where the last line ends, so arcTo adds no connecting segment
     * before sweeping to the bottom point.
     */
    public final void drawBottomRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() - radiusX, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - radiusY);
        path.arcTo(
                new RectF(getWidth() - radiusX * 2.0F, getHeight() - radiusY * 2.0F, getWidth(), getHeight()),
                0,
                90F
        );
        path.close();
        canvas.drawPath(path, maskPaint);
    }
}
