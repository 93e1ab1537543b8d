/*
 * Performs Triple-DES encryption in CBC mode with PKCS5 padding, over raw bytes and over Base64
 * strings. The key string's default-charset bytes form the DESede key, and IvGenerator derives the
 * IV from the cipher and the iv string. The string methods wrap decrypt and encrypt with Base64
 * decoding or encoding. Every method returns null instead of throwing on failure, so callers must
 * check for null.
 */
package app.animation.shape;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TripleDesCipher {
    public static String TRANSFORMATION = "DESede/CBC/PKCS5Padding";

    public static byte[] decrypt(String key, byte[] data, String iv) {
        try {
            // If the DESede cipher rejects the key bytes, init throws and the method returns null.
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "DESede");
            Cipher instance = Cipher.getInstance(TRANSFORMATION);
            byte[] generateIv = IvGenerator.generateIv(instance, iv);
            instance.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(generateIv));
            return instance.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] encrypt(String key, byte[] data, String iv) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "DESede");
            Cipher instance = Cipher.getInstance(TRANSFORMATION);
            byte[] generateIv = IvGenerator.generateIv(instance, iv);
            instance.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(generateIv));
            return instance.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decryptString(String key, String encoded, String iv) {
        try {
            // A null from decrypt makes new String throw, which is caught, so bad input also
            // yields null; the bytes are read in the platform default charset.
            return new String(decrypt(key, Base64.getDecoder().decode(encoded), iv));
        } catch (Exception e) {
            return null;
        }
    }

    public static String encryptString(String key, String text, String iv) {
        try {
            // A null from encrypt makes encodeToString throw, which the catch turns into null.
            return Base64.getEncoder().encodeToString(encrypt(key, text.getBytes(), iv));
        } catch (Exception e) {
            return null;
        }
    }
}
