/*
 * Wraps a block as a Sequence; each iterator() call makes a fresh SequenceBuilderIterator whose
 * nextStep is an unintercepted coroutine over the block, with the iterator passed as both
 * arguments.
 */
package app.animation.shape

import kotlin.SinceKotlin
import kotlin.coroutines.Continuation

@SinceKotlin("1.3")
public fun <T> sequence(block: (RestrictedSuspendScope<T>, Continuation<UnitValue>) -> Any?): Sequence<T> =
    object : Sequence<T> {
        override fun iterator(): Iterator<T> = app.animation.shape.iterator(block)
    }

@SinceKotlin("1.3")
public fun <T> iterator(block: (RestrictedSuspendScope<T>, Continuation<UnitValue>) -> Any?): Iterator<T> {
    val iterator = SequenceBuilderIterator<T>()
    iterator.nextStep = block.createCoroutineUnintercepted(iterator, iterator)
    return iterator
}
