@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.animation.shape

import kotlin.SinceKotlin

@SinceKotlin("1.1")
@kotlin.internal.HidesMembers
public fun Throwable.addSuppressed(exception: Throwable) {
    if (this !== exception) IMPLEMENTATIONS.addSuppressed(this, exception)
}

/** Adds a suppressed exception through java.lang.Throwable, as the JDK 7+ platform does. */
internal object IMPLEMENTATIONS {
    fun addSuppressed(cause: Throwable, exception: Throwable) = (cause as java.lang.Throwable).addSuppressed(exception)
}
