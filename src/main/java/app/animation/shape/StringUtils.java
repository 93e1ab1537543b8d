/*
 * isNotBlank is false for null, empty or whitespace-only text; for example, "  " gives false and "
 * a " gives true.
 */
package app.animation.shape;

public final class StringUtils {
    public static boolean isNotBlank(String text) {
        return text != null && text.trim().length() > 0;
    }
}
