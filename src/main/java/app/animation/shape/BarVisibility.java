/*
 * Lists four modes for showing or hiding the system bars.
 */
package app.animation.shape;

public enum BarVisibility {
    FLAG_HIDE_STATUS_BAR,
    FLAG_HIDE_NAVIGATION_BAR,
    FLAG_HIDE_BAR, // 隐藏状态栏和虚拟按键
    FLAG_SHOW_BAR
}
