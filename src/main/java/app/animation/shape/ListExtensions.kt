/*
 * Adds an in-place reverse to mutable lists by delegating to Collections.reverse, returning
 * nothing.
 */
package app.animation.shape

import java.util.Collections

fun <T> MutableList<T>.reverse()
{
    Collections.reverse(this)
}
