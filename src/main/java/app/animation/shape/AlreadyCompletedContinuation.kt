/*
 * A singleton continuation whose context getter and resumeWith both throw IllegalStateException
 * through error(), so any attempt to read or resume it fails.
 */
package app.animation.shape

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

object AlreadyCompletedContinuation : Continuation<Any?> {
    override val context: CoroutineContext
        get() = error("This continuation is already complete")

    override fun resumeWith(result: kotlin.Result<Any?>) {
        error("This continuation is already complete")
    }

    override fun toString(): String = "This continuation is already complete"
}
