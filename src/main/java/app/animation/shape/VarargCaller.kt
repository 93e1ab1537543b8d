/*
 * Single-method interface, so a lambda can stand in for call with any arguments.
 */
package app.animation.shape

fun interface VarargCaller<R> {
    fun call(vararg args: Any?): R;
}
