/*
 * Hashes UTF-8 strings with a MessageDigest whose algorithm name is decoded at runtime, returning
 * raw bytes or lowercase hex. digest and digestBytes return null when hashing throws.
 */
package app.animation.shape;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class HashUtils {
    public static String toHexDigest(String s) {
        final char[] digits = {
                '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        };

        try {
            byte[] data = digest(s.getBytes(StandardCharsets.UTF_8));
            // A null digest gives a zero-length array, so the method returns an empty string, not
            // null.
            char[] out = new char[data != null ? data.length * 2 : 0];

            int i = 0;
            if (data != null) {
                for (byte b : data) {
                    // v keeps the byte's sign, but the masks still pick the right nibbles: byte
                    // 0xFF gives v = -1, (v >>> 4) & 0xF = 15 and v & 0xF = 15, producing "ff".
                    int v = b;
                    out[i++] = digits[(v >>> 4) & 0xF];
                    out[i++] = digits[v & 0xF];
                }
            }


            return new String(out);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] digestBytes(String s) {
        try {
            return digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] digest(byte[] input) {
        try {
            MessageDigest md = MessageDigest.getInstance(StringCodec.decode("AWxZ"));
            md.update(input);
            return md.digest();
        } catch (Exception e) {
            return null;
        }
    }
}
