/*
 * Implements a pull-driven generator in which the iterator is also the completion of the block's
 * coroutine. hasNext() resumes the stored step until the block either emits a value (ready) or
 * finishes (done). emit() stores the value and parks the block's continuation in nextStep.
 * createCoroutineUnintercepted builds the first step, which runs the block on its first resume.
 * nextStep must be set to that first step before iteration starts.
 */
package app.animation.shape

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Runs a sequence block step by step: each emit hands one value to next() and suspends the block. */
class SequenceBuilderIterator<T> : RestrictedSuspendScope<T>(), Iterator<T>, Continuation<UnitValue> {
    private var ready = false
    private var done = false
    private var nextValue: T? = null
    var nextStep: Continuation<Unit>? = null

    override fun hasNext(): Boolean {
        // Calling hasNext twice without next does not resume again, because ready is still true.
        while (!ready && !done) {
            // A NullPointerException is thrown if no value is waiting, the block is not done, and
            // no step was stored.
            val step = nextStep!!
            nextStep = null
            step.resumeWith(kotlin.Result.success(Unit))
        }
        return ready
    }

    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        // Clearing ready lets the next hasNext resume the block for another value.
        ready = false
        @Suppress("UNCHECKED_CAST")
        val value = nextValue as T
        nextValue = null
        return value
    }

    override suspend fun emit(value: T) {
        nextValue = value
        ready = true
        // Returning COROUTINE_SUSPENDED stops the block here. It carries on from this point when
        // hasNext resumes nextStep.
        return suspendCoroutineUninterceptedOrReturn { continuation ->
            nextStep = continuation
            COROUTINE_SUSPENDED
        }
    }

    override fun resumeWith(result: kotlin.Result<UnitValue>) {
        // An exception from the block is rethrown here, inside the resume that hasNext made, so it
        // reaches the caller that is iterating, and done is then never set.
        result.getOrThrow()
        done = true
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext
}

/** Wraps a block in its compiled form (receiver, continuation) as a coroutine that starts on its first resume. */
fun <R, T> ((R, Continuation<T>) -> Any?).createCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    val block = this
    return object : Continuation<Unit> {
        override val context: CoroutineContext
            get() = completion.context

        override fun resumeWith(result: kotlin.Result<Unit>) {
            val outcome = runCatching {
                result.getOrThrow()
                // The block returns COROUTINE_SUSPENDED when it paused at emit, or its result when
                // it ran to the end.
                block(receiver, completion)
            }
            // Only a finished block, or an exception kept by runCatching, resumes the completion.
            // A suspended block resumes it later through its own continuation.
            @Suppress("UNCHECKED_CAST")
            if (outcome.getOrNull() !== COROUTINE_SUSPENDED) completion.resumeWith(outcome as kotlin.Result<T>)
        }
    }
}
