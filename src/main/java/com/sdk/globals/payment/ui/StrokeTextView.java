/*
 * Draws its text either with a linear gradient shader or with the plain current text color, chosen
 * again on every draw. setGradientColor stores new colors and marks the gradient dirty. onDraw
 * then rebuilds the gradient lazily from the view's size and orientation, and applies it or the
 * solid color to the TextView's own paint before the normal text drawing runs.
 */
package com.sdk.globals.payment.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.lang.reflect.Field;
import java.util.Arrays;

import app.animation.shape.StringDecoder;

public class StrokeTextView extends AppCompatTextView {

    public boolean gradientDirty;
    public LinearGradient gradient;
    public int[] gradientColors;
    public int orientation;
    public TextPaint paint;
    public int currentColor;

    /**
     * Orientation 0 spans the gradient left to right over the current width, and any other value
     * spans it top to bottom over the height. With null positions the colors are spread evenly,
     * and LinearGradient needs at least two colors.
     */
    private LinearGradient getGradient() {
        return orientation == 0 ? new LinearGradient(0, 0, getWidth(),
                0, gradientColors, null, Shader.TileMode.CLAMP)
                : new LinearGradient(0, 0, 0, getHeight(), gradientColors,
                null, Shader.TileMode.CLAMP);
    }

    /**
     * Writes the color into a TextView field found by reflection instead of calling setTextColor,
     * which would request another draw from inside onDraw. Any reflection failure is ignored, and
     * the paint still receives the color.
     */
    private void setColor(int mTextColor) {
        try {
            Field field = TextView.class.getDeclaredField(StringDecoder.decode(""));
            field.setAccessible(true);
            field.set(this, mTextColor);
            field.setAccessible(false);
        } catch (Exception e) {
        }
        paint.setColor(mTextColor);

    }

    public StrokeTextView(Context context) {
        super(context);
        initPaint(context, null);

    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context, attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context, attrs);
    }

    public final void initPaint(Context context, AttributeSet attrs) {
        paint = getPaint();// 获取该画笔对象并保存
    }

    @Override
    public void onDraw(Canvas canvas) {

        currentColor = getCurrentTextColor();
        if (gradientDirty) {
            if (this.gradientColors != null) {
                gradient = getGradient();
            }
            gradientDirty = false;
        }

        if (gradient != null) {
            // The paint is the one super.onDraw uses. White keeps the text fully opaque, so the
            // shader's colors show as given.
            paint.setShader(gradient);
            paint.setColor(Color.WHITE);
        } else {
            setColor(currentColor);
        }
        super.onDraw(canvas);

    }

    public void setGradientColor(int[] gradientColor) {
        // Arrays.equals treats two nulls or equal contents as the same, so passing the same colors
        // again causes no rebuild or redraw.
        if (!Arrays.equals(gradientColor, gradientColors)) {
            this.gradientColors = gradientColor;
            this.gradientDirty = true;
            invalidate();
        }
    }

    public void setStrokeWidth(int width) {
        invalidate();
    }
}
