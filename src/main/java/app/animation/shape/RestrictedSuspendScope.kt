package app.animation.shape

import kotlin.SinceKotlin
import kotlin.coroutines.RestrictsSuspension

/**
 * Scope whose suspending calls are restricted to its own members.
 */
@SinceKotlin("1.3")
@RestrictsSuspension
public abstract class RestrictedSuspendScope<in T> {
    /**
     * Suspends to hand over the given [value].
     */
    public abstract suspend fun emit(value: T)

}
