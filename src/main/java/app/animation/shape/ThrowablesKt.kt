@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.animation.shape

import kotlin.SinceKotlin

@SinceKotlin("1.1")
@kotlin.internal.HidesMembers
public fun Throwable.addSuppressed(exception: Throwable) {
    if (this !== exception) IMPLEMENTATIONS.addSuppressed(this, exception)
}
