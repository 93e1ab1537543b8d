/*
 * Checks that the lazy helper, in every thread-safety mode, starts uninitialized, runs its
 * initializer once on the first read and then returns the cached value.
 */
package app.animation.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import org.junit.Test;

public class LazyCopyTest {

    @Test
    public void eachModeComputesOnce() {
        for (LazyThreadSafetyMode mode : LazyThreadSafetyMode.values()) {
            // A one-element array lets the lambda count its own runs; a second run would yield
            // "v2".
            int[] runs = {0};
            Lazy<String> value = LazyKtKt.lazy(mode, () -> "v" + (++runs[0]));
            assertFalse(value.isInitialized());
            assertEquals("v1", value.getValue());
            assertEquals("v1", value.getValue());
            assertTrue(value.isInitialized());
            assertEquals(mode.name(), 1, runs[0]);
        }
    }
}
