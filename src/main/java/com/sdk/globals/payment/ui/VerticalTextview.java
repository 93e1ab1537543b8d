/*
 * Cycles through a list of strings in a TextSwitcher, sliding each new line in from below on a
 * repeating timer and reporting which item was tapped. The timer is a Handler created by
 * setTextStillTime: message 0 shows the next string and reschedules itself, and message 1 cancels
 * the pending one. start and stop therefore do nothing until that Handler exists. setTextStyle
 * must come before setAnimTime, because setAnimTime installs the factory, which builds the
 * switcher's child views with the style in effect at that moment.
 */
package com.sdk.globals.payment.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {
    public float textSize = 16.0f; // 文字大小
    public int padding = 5; // 文字边距
    public int textColor = Color.BLACK;
    public ArrayList<String> textList; // 文字
    /**
     * -1 means nothing has been shown yet, and the first tick raises it to 0.
     */
    public int currentIndex = -1;
    public Context context;
    public Handler handler;
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(int index);
    }

    public VerticalTextview(Context context) {
        this(context, null);
        this.context = context;

    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        textList = new ArrayList<String>();
    }

    /**
     * @Description:开始滚动
     */
    public void start() {
        if (handler == null) {
            return;
        }
        handler.sendEmptyMessage(0);
    }

    /**
     * @Description:停止滚动
     */
    public void stop() {
        if (handler == null) {
            return;
        }
        handler.sendEmptyMessage(1);
    }

    /**
     * @Description:设置文字尺寸样式。大小，边距，颜色
     */
    public void setTextStyle(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
    }

    /**
     * @Description:设置单次滚动需要的时间
     */
    public void setAnimTime(long animTime) {
        setFactory(this);
        // The same value sets both the duration and the vertical travel in pixels: 300 slides the
        // new line up from 300 pixels below over 300 ms while the old line moves 300 pixels up.
        Animation in = new TranslateAnimation(0, 0, animTime, 0);
        in.setDuration(animTime);
        in.setInterpolator(new AccelerateInterpolator());
        Animation out = new TranslateAnimation(0, 0, 0, -animTime);
        out.setDuration(animTime);
        out.setInterpolator(new AccelerateInterpolator());
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * @Description:单个文字停留时间
     */
    public void setTextStillTime(final long time) {
        handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // With an empty list the index stays put but the loop keeps rescheduling,
                        // so strings added later start showing without another start call.
                        if (textList.size() > 0) {
                            currentIndex++;
                            // The modulo wraps the ever-growing index: with three strings, index 4
                            // shows item 1.
                            setText(textList.get(currentIndex % textList.size()));
                        }
                        handler.sendEmptyMessageDelayed(0, time);
                        break;
                    case 1:
                        handler.removeMessages(0);
                        break;
                }
            }
        };
    }

    /**
     * @Description:添加点击监听器
     */
    public void setOnItemClickListener(
            OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public View makeView() {
        TextView t = new TextView(context);
        t.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        t.setTypeface(Typeface.DEFAULT_BOLD);
        t.setMaxLines(1);
        t.setPadding(padding, padding, padding, padding);
        t.setTextColor(textColor);
        t.setTextSize(textSize);
        t.setAlpha(0.86f);
        t.setClickable(true);
        t.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // currentIndex != -1 ignores taps made before the first string is shown, and the
                // same modulo maps the counter back to a list position.
                if (onItemClickListener != null && textList.size() > 0
                        && currentIndex != -1) {
                    int index = currentIndex % textList.size();
                    onItemClickListener.onItemClick(index);
                }
            }
        });
        return t;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            // Clearing all messages on detach ends the loop, so start must be called again after
            // reattaching.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * @Description:设置需要滚动的文字
     */
    public void setTextList(ArrayList<String> textList) {
        // Copies into the view's own list, so later changes to the caller's list are not seen. It
        // also resets the index so the next tick shows the first string.
        this.textList.clear();
        this.textList.addAll(textList);
        currentIndex = -1;
    }
}
