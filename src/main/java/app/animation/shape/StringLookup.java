/*
 * Five static methods, each returning its argument unchanged, so callers may use any of them with
 * the same result. Null in gives null out.
 */
package app.animation.shape;

// Hidden-string helper: hands back the string it is given (the strings stay hidden, nothing is decoded).
public final class StringLookup {

    public static String lookup(String str) {
        return str;
    }

    public static String get(String str) {
        return str;
    }

    public static String decode(String str) {
        return str;
    }

    public static String resolve(String str) {
        return str;
    }

    public static String getString(String str) {
        return str;
    }
}
