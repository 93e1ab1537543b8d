/*
 * encrypt and decrypt share run, which builds a fresh Cipher on each call from CipherUtil2's
 * settings and processes the whole array in one doFinal.
 */
package app.animation.shape;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** The raw-bytes form of CipherUtil2's cipher (same transformation, algorithm and IV), without Base64. */
public final class CipherUtils {

    public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
        return run(Cipher.ENCRYPT_MODE, data, key);
    }

    public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
        return run(Cipher.DECRYPT_MODE, data, key);
    }

    private static byte[] run(int mode, byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance(CipherUtil2.TRANSFORMATION);
        // The key bytes are used as given; a key length the algorithm rejects, or input it cannot
        // process, throws to the caller.
        cipher.init(mode, new SecretKeySpec(key, CipherUtil2.ALGORITHM), CipherUtil2.IV_SPEC);
        return cipher.doFinal(data);
    }
}
