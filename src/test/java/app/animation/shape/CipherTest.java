/*
 * Exercises two string ciphers. The triple-DES helper must round-trip text under one IV and reject
 * a short key. The salted helper must produce a digit prefix, and its encrypt must fail with a
 * NoSuchAlgorithmException as the cause.
 */
package app.animation.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import java.security.NoSuchAlgorithmException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CipherTest {

    /**
     * 24 characters, the key length triple DES takes: three 8-byte keys.
     */
    private static final String KEY = "0123456789abcdefghijklmn";

    @Test
    public void tripleDesRoundTripsAndNeedsTheSameIv() {
        String sealed = TripleDesCipher.encryptString(KEY, "变声 voice 42", "iv-12345");
        assertNotEquals("变声 voice 42", sealed);
        assertEquals("变声 voice 42", TripleDesCipher.decryptString(KEY, sealed, "iv-12345"));
        // Decrypting with a different IV must not give back the plain text.
        assertNotEquals("变声 voice 42", TripleDesCipher.decryptString(KEY, sealed, "iv-54321"));
        // A five-character key is too short, and the helper answers null instead of throwing.
        assertNull(TripleDesCipher.encryptString("short", "text", "iv-12345"));
    }

    // The salted form derives its key through a digest whose name is a hidden string (empty in this
    // tree), so it stops there; the round trip needs the real names.
    @Test
    public void saltedCipherStopsAtTheHiddenDigestName() {
        String prefix = CipherUtil.generateRandomDigits();
        // Eight digits with eight distinct values, so no digit repeats in the prefix.
        assertTrue(prefix.matches("[0-9]{8}"));
        assertEquals(8, prefix.chars().distinct().count());
        try {
            CipherUtil.encrypt("text");
            fail();
        } catch (RuntimeException e) {
            // The failure arrives wrapped in a RuntimeException whose cause is the algorithm
            // lookup error.
            assertTrue(e.getCause() instanceof NoSuchAlgorithmException);
        }
    }
}
