/*
 * Hashes data with a single MessageDigest algorithm and returns either the raw digest bytes or a
 * lowercase hex string; each method catches its own exceptions and returns null.
 */
package app.animation.shape;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class DigestUtil {

    public static String toHex(String input) {
        char[] hx = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            byte[] digestBytes = digest(input.getBytes(StandardCharsets.UTF_8));
            // If digest() failed and returned null, the array has zero length, so toHex returns an
            // empty string, not null.
            char[] out = new char[(digestBytes != null ? digestBytes.length : 0) * 2];
            int i = 0;
            if (digestBytes != null) {
                for (byte b : digestBytes) {
                    // For byte 0xAB (-85), (b >>> 4) & 0xF gives 10, which is 'a', and b & 0xF
                    // gives 11, which is 'b', so each byte becomes two digits with the high nibble
                    // first.
                    out[i++] = hx[(b >>> 4) & 0xF];
                    out[i++] = hx[b & 0xF];
                }
            }
            return new String(out);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] digestBytes(String input) {
        try {
            return digest(input.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] digest(byte[] data) {
        try {
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode("IkMN"));
            md.update(data);
            return md.digest();
        } catch (Exception e) {
            return null;
        }
    }

}
