/*
 * Holds two process-wide mutable static boolean flags, both false until set.
 */
package app.animation.shape;

/**
 * 全局静态标志位。
 */
public class CompatFlags {
    public static boolean navigationMinimal;

    public static boolean orientationFixed;
}
