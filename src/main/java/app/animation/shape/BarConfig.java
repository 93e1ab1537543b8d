/*
 * Holds system status bar and navigation bar settings as plain public fields with defaults. These
 * cover colors, alpha levels, full-screen and hide flags, keyboard handling and dark-icon
 * switches, plus the views and listeners they apply to. Copies come from clone, which is a shallow
 * field copy, so a copy shares the same views, listeners, color helper and viewAlphaMap with the
 * original.
 */
package app.animation.shape;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.OnKeyboardListener;
import com.gyf.immersionbar.OnNavigationBarListener;

import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;

import java.util.HashMap;
import java.util.Map;

public class BarConfig  implements Cloneable{
    public OnKeyboardListener keyboardListener;

    public View statusBarView;

    public View navigationBarView;

    public OnNavigationBarListener viewHelper;

    public ColorHelper colorHelper;

    /**
     * The temp colors have no initializer, so they start at 0, which as a ColorInt equals
     * Color.TRANSPARENT.
     */
    @ColorInt
    public int tempStatusBarColor;
    @ColorInt
    public int tempNavigationBarColor;
    @ColorInt
    public int statusBarColor = Color.TRANSPARENT;
    @ColorInt
    public int navigationBarColor = Color.BLACK;
    public int defaultBarColor = Color.BLACK;

    /**
     * Every alpha field is annotated to the 0.0 to 1.0 range and starts at 0.
     */
    @FloatRange(from = 0.0, to = 1.0)
    public float statusBarAlpha = 0.0f;
    @FloatRange(from = 0.0, to = 1.0)
    public float tempStatusBarAlpha = 0.0f;
    @FloatRange(from = 0.0, to = 1.0)
    public float navigationBarAlpha = 0.0f;
    @FloatRange(from = 0.0, to = 1.0)
    public float tempNavigationBarAlpha = 0.0f;

    public boolean fullScreen = false;
    public boolean fullScreenStatusBar = false;
    public BarHide barFlag = BarHide.FLAG_SHOW_BAR;
    public boolean keyboardEnabled = false;
    public boolean statusBarDarkFont = false;
    public boolean keyboardFullScreen = false;
    public boolean navigationBarDarkIcon = false;

    @FloatRange(from = 0.0, to = 1.0)
    public float keyboardAlpha = 0.0f;
    @FloatRange(from = 0.0, to = 1.0)
    public float keyboardTintAlpha = 0.0f;

    public boolean statusBarAllowed = true;
    @ColorInt
    public int keyboardStatusColor = Color.BLACK;
    @ColorInt
    public int keyboardNavigationColor = Color.BLACK;
    /**
     * Starts empty; clone copies only this reference, so entries put through a copy also appear in
     * the original.
     */
    public Map<View, Map<Integer, Integer>> viewAlphaMap = new HashMap<>();
    @FloatRange(from = 0.0, to = 1.0)
    public float viewAlpha = 0.0f;

    public boolean fitsNavigationBar = false;
    public boolean statusBarAutoColor = true;
    public boolean fitsSystemWindows = false;
    public boolean autoDarkFont = false;
    /**
     * Combines two soft-input flags with bitwise OR: the window resizes for the keyboard and the
     * keyboard starts hidden.
     */
    public int keyboardMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
    public boolean navigationBarAutoColor = true;
    public boolean navigationBarDark = true;
    public boolean fitsKeyboardStatus = true;
    public boolean fitsStatusBarView = true;

    @Override
    public BarConfig clone() {
        BarConfig ori = null;
        try {
            // Object.clone copies each field value; primitives and the enum become independent,
            // while object references are shared.
            ori = (BarConfig) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return ori;
    }

}
