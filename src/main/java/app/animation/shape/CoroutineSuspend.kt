/*
 * Exposes the coroutine intrinsic marker that a suspending function returns to signal that it has
 * suspended.
 */
package app.animation.shape

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

fun getCoroutineSuspended(): Any = COROUTINE_SUSPENDED
