/*
 * Base for function objects that report their arity and print through Kotlin's reflection lambda
 * renderer.
 */
package app.animation.shape

import java.io.Serializable
import kotlin.jvm.internal.FunctionBase as ArityFunction
import kotlin.jvm.internal.Reflection

abstract class LambdaBase<R>(override val arity: Int) : ArityFunction<R>, Serializable {
    override fun toString(): String {
        return Reflection.renderLambdaToString(this);
    }
}
