/*
 * Its one static method returns its argument unchanged; null in gives null out.
 */
package app.animation.shape;

// Hidden-string helper: hands back the string it is given (the strings stay hidden, nothing is decoded).
public final class StringCodec {

    public static String decode(String str) {
        return str;
    }
}
