/*
 * Derives an IV of exactly the cipher's block size from text. With a 16-byte block, "abc" gives
 * its 3 bytes plus 13 zero bytes, and longer text is cut.
 */
package app.animation.shape;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;

/** Makes a cipher's IV from a text: its UTF-8 bytes, cut or zero-padded to the cipher's block size. */
public final class IvGenerator {

    public static byte[] generateIv(Cipher cipher, String iv) {
        return Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), cipher.getBlockSize());
    }
}
