/*
 * Encrypts and decrypts strings with a per-message key. A random 8-digit prefix plus the fixed KEY
 * is hashed with MessageDigest and hex-encoded, and CipherUtil2 turns that hex back into key bytes
 * and runs the cipher. encrypt prepends the prefix to the ciphertext, and decrypt splits it off
 * with getPrefix and getSuffix to rebuild the same key.
 */
package app.animation.shape;

import java.security.MessageDigest;
import java.util.Random;

public class CipherUtil {
    public static final String KEY = CipherNames.get("");

    public static String getPrefix(String source) {
        // Throws StringIndexOutOfBoundsException when source is shorter than 8 characters.
        return source.substring(0, 8);
    }

    public static String getSuffix(String source) {
        return source.substring(8, source.length());
    }

    // The first 8 characters are the random prefix used to derive the key for the rest.
    public static String decrypt(String source) {
        String signature = hash(getPrefix(source) + KEY);
        byte[] key = CipherUtil2.hexToBytes(signature);
        return CipherUtil2.decryptString(getSuffix(source), key);
    }

    public static String encrypt(String raw) {
        String prefix = generateRandomDigits();
        String signature = hash(prefix + KEY);
        byte[] key = CipherUtil2.hexToBytes(signature);
        return prefix + CipherUtil2.encryptString(raw, key);
    }

    public static String hash(String key) {
        try {
            MessageDigest digester = MessageDigest.getInstance(CipherNames.get(""));
            byte[] bytes = digester.digest(key.getBytes(CipherNames.get("")));
            return toHex(bytes);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // Shuffles the digits 0-9 and takes the first 8.
    public static String generateRandomDigits() {
        int[] digits = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
        Random random = new Random();
        // Each pass swaps a random slot in [0, i) into slot i-1, so the 8 kept digits are all
        // distinct.
        for (int i = 10; i > 1; --i) {
            int pos = random.nextInt(i);
            int tmp = digits[pos];
            digits[pos] = digits[i - 1];
            digits[i - 1] = tmp;
        }
        String result = "";
        for (int i = 0; i < 8; ++i) result += digits[i];
        DebugLog.INSTANCE.i(CipherNames.get("") + result);
        return result;
    }

    public static String toHex(byte[] bytes) {
        char[] hexChars = CipherNames.get("").toCharArray();
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; ++i) {
            // The & 0x0F drops sign extension: byte 0xAB is -85, and -85 >> 4 is -6, which masks
            // to 10; the low nibble, 0xAB & 0x0F, gives 11.
            hex.append(hexChars[((bytes[i] >> 4) & 0x0F)]);
            hex.append(hexChars[bytes[i] & 0x0F]);
        }
        return hex.toString();
    }
}
