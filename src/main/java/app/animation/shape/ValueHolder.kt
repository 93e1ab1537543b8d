package app.animation.shape

/**
 * Base interface for objects that hold a value.
 */
interface ValueHolder<T> {

    val value: T

}
