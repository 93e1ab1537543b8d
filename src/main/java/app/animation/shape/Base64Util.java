/*
 * Encodes a string's UTF-8 bytes as Base64 on a single line, since NO_WRAP leaves out line breaks.
 */
package app.animation.shape;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Util {

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
