package app.animation.shape;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The session token is Base64 text, AES-encrypted under a key derived from the key time, and sent
 * Base64-encoded.
 */
public final class TokenCipher {

    public static String encode(long seconds) {
        return String.valueOf(seconds);
    }

    /**
     * AES/ECB/PKCS5 with the first 16 bytes of SHA-256(key); null when the token does not decrypt.
     */
    public static byte[] decrypt(String key, String token) {
        if (token == null || key == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(digest, 16), "AES"));
            return cipher.doFinal(Base64.decode(token, Base64.NO_WRAP));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    public static byte[] decode(byte[] data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
