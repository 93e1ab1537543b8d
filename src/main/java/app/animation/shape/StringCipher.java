/*
 * Keyed string transforms: decrypt and encodeKey replace a string with HashUtils' hex digest of it
 * with the key appended, while encryptValue and decodeValue run CipherUtils encryption, with
 * Base64 text, under a key derived from a digest of the secret. Without a non-empty key every
 * instance method hands its input back unchanged. A null digest or a caught exception also returns
 * the input.
 */
package app.animation.shape;

import android.text.TextUtils;
import android.util.Base64;

public class StringCipher implements StringTransform {
    public String key = null;
    public String secret = null;

    public StringCipher() {
        this(null);
    }

    public StringCipher(String key) {
        // Both null and the empty string leave key and secret null, which makes every instance
        // method return its input as is.
        if (!TextUtils.isEmpty(key)) {
            this.key = key;
            this.secret = key;
        }
    }

    // Hidden strings: both forms hand back the string they are given (nothing is decoded).
    public static String decode(String str) {
        return str;
    }

    public String decode(String str, String key) {
        return str;
    }

    @Override
    public String decrypt(String text) {
        if (this.key == null) return text;
        // The key is appended after the text, and a null digest falls back to the original text.
        String result = HashUtils.toHexDigest(text + this.key);
        return result != null ? result : text;
    }

    @Override
    public String encodeKey(String key) {
        if (this.key == null) return key;
        String result = HashUtils.toHexDigest(key + this.key);
        return result != null ? result : key;
    }

    @Override
    public String encryptValue(String val) {
        if (secret != null && val != null) {
            String decoded = null;
            try {
                // val.getBytes() uses the platform default charset, while the Base64 output is
                // turned into text with the charset given by TextDecoder.
                byte[] encrypted = CipherUtils.encrypt(val.getBytes(), HashUtils.digestBytes(secret));
                decoded = new String(Base64.encode(encrypted, Base64.DEFAULT), TextDecoder.decode(""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // After an exception decoded stays null, so the method returns the unencrypted input
            // in that case.
            if (decoded != null) val = decoded;
        }
        return val;
    }

    @Override
    public String decodeValue(String val) {
        if (secret != null && val != null) {
            String decoded = null;
            try {
                // This reverses encryptValue: Base64 text becomes bytes, which are decrypted with
                // the same key derived from the secret and then turned back into text.
                byte[] encrypted = CipherUtils.decrypt(
                        Base64.decode(val.getBytes(), Base64.DEFAULT),
                        HashUtils.digestBytes(secret));
                decoded = new String(encrypted, TextDecoder.decode(""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (decoded != null) val = decoded;
        }
        return val;
    }
}
