/*
 * Converts hex text to bytes and encrypts or decrypts with a symmetric cipher whose output is
 * carried as Base64 text. encrypt runs the plaintext through the cipher, keyed by the given
 * password bytes and IV_SPEC, and then Base64-encodes it without line wraps. decrypt undoes these
 * steps in reverse order. The String variants convert to bytes with ENCODING and then delegate.
 * Any failure is rethrown as a RuntimeException that keeps only the original message.
 */
package app.animation.shape;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtil2 {

    public static final String ENCODING =
            CipherNames.decode("");
    public static final String ALGORITHM =
            CipherNames.decode("");
    public static final String TRANSFORMATION =
            CipherNames.decode("");
    /**
     * encrypt and decrypt share this one 16-byte IV, so each can reverse the other's output when
     * the same password bytes are used.
     */
    public static final IvParameterSpec IV_SPEC =
            new IvParameterSpec(new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });

    static {
        CipherNames.decode("")
                .toCharArray();
    }

    public static byte[] hexToBytes(String s) {
        String s2 = s.trim();

        int len = s2.length();
        // Each byte needs two characters, so the trimmed text must be non-empty and of even
        // length; for example, "a1b" has length 3 and returns null.
        if (len == 0 || len % 2 == 1) {
            return null;
        }
        byte[] data = new byte[len / 2];
        try {
            for (int i = 0; i < s2.length(); i += 2) {
                // Each two-character slice is prefixed and parsed by Integer.decode, and the int
                // is narrowed to a byte, which keeps only its low 8 bits.
                data[i / 2] =
                        (byte)
                                ((Integer.decode(
                                                CipherNames.decode("")
                                                        + s2.substring(i, i + 2)))
                                        .intValue());
            }
        } catch (Exception e) {
            // Any parse error discards the bytes already filled in, so callers get null rather
            // than a partial array.
            return null;
        }
        return data;
    }

    public static String encryptString(String data, byte[] password) {
        try {
            byte[] raw = data.getBytes(ENCODING);
            return encrypt(raw, password);
        } catch (Exception e) {
            // Only the message is kept, so the stack trace and type of the original exception are
            // lost.
            throw new RuntimeException(e.getMessage());
        }
    }

    public static String encrypt(byte[] raw, byte[] password) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            SecretKeySpec skeySpec = new SecretKeySpec(password, ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, IV_SPEC);
            byte[] encrypted = cipher.doFinal(raw);
            return new String(Base64.encode(encrypted, Base64.NO_WRAP), ENCODING);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public static String decryptString(String ciphertext, byte[] password) {
        try {
            byte[] raw = ciphertext.getBytes(ENCODING);
            return decrypt(raw, password);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public static String decrypt(byte[] raw, byte[] password) {
        byte[] originalBytes;
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            SecretKeySpec skeySpec = new SecretKeySpec(password, ALGORITHM);
            // Base64 decoding has to come before doFinal because encrypt encodes only after
            // encrypting.
            originalBytes = Base64.decode(raw, Base64.NO_WRAP);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, IV_SPEC);
            byte[] withIv = cipher.doFinal(originalBytes);
            // The plaintext is read back with ENCODING, the same charset that encryptString uses
            // to produce its bytes.
            return new String(withIv, ENCODING);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }
}
