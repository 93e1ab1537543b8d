/*
 * Runs the initializer on the first read of value and caches the result, with no locking between
 * threads.
 */
package app.animation.shape

import java.io.Serializable

class UnsafeLazy<T> ( initializer : () -> T ) : ValueHolder<T>, Lazy<T>, Serializable {

    @JvmField
    var initializer : (() -> T) ?= null

    /**
     * Starts as the Uninitialized marker; identity checks let a null result still count as
     * computed.
     */
    @JvmField
    var __value : Any? = Uninitialized

    init {
        this.initializer = initializer
    }

    override fun isInitialized() : Boolean = __value !== Uninitialized

    override val value : T
        get() {
            if (__value === Uninitialized) {
                __value = initializer!!()
                // Cleared after use so the objects the initializer captured can be collected.
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return __value as T
        }

    override fun toString(): String {
        return if (isInitialized()) value.toString() else "Lazy value not initialized yet."
    }
}
