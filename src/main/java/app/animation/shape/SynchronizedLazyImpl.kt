/*
 * Two Lazy implementations that share the Uninitialized marker as their not-yet-computed value.
 * The synchronized one reads the volatile field, then locks and checks again before it runs the
 * initializer. The publication one lets racing threads each run the initializer and keeps
 * whichever result a compare-and-set stores first. Both drop the initializer after success, so
 * whatever it captured can be collected.
 */
package app.animation.shape

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReference

/** Marks a lazy value that has not been computed yet (LazyKt, UnsafeLazy). */
internal object Uninitialized

/** The lazy value of LazyThreadSafetyMode.SYNCHRONIZED: the initializer runs once, under a lock. */
class SynchronizedLazyImpl<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    /**
     * Volatile so that a value written under the lock is seen by threads that read it on the
     * unlocked fast path.
     */
    @Volatile private var current: Any? = Uninitialized

    @Suppress("UNCHECKED_CAST")
    override val value: T
        get() {
            val first = current
            // Fast path: once the value is computed, reads take no lock.
            if (first !== Uninitialized) return first as T
            return synchronized(this) {
                val second = current
                // Second check, because another thread may have stored the value while this one
                // waited for the lock.
                if (second !== Uninitialized) {
                    second as T
                } else {
                    // If the initializer throws, current stays Uninitialized and the initializer
                    // is kept, so the next read tries again.
                    val computed = initializer!!()
                    current = computed
                    initializer = null
                    computed
                }
            }
        }

    override fun isInitialized(): Boolean = current !== Uninitialized
}

/** The lazy value of LazyThreadSafetyMode.PUBLICATION: racing threads may compute, the first result stays. */
class SafePublicationLazyImpl<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    /**
     * Volatile so that clearing it after a successful store is seen by other threads.
     */
    @Volatile private var initializer: (() -> T)? = initializer
    private val current = AtomicReference<Any?>(Uninitialized)

    @Suppress("UNCHECKED_CAST")
    override val value: T
        get() {
            val first = current.get()
            if (first !== Uninitialized) return first as T
            val init = initializer
            if (init != null) {
                val computed = init()
                // Only the thread that first swaps out Uninitialized publishes its value; the
                // others discard theirs and return the winner's below.
                if (current.compareAndSet(Uninitialized, computed)) {
                    initializer = null
                    return computed
                }
            }
            // Reached when another thread won the race or had already cleared the initializer. The
            // initializer is cleared only after the value is stored, so current is set here.
            return current.get() as T
        }

    override fun isInitialized(): Boolean = current.get() !== Uninitialized
}
