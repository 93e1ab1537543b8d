package app.animation.shape

/**
 * An object that represents absence of value.
 */
public object UnitValue {
    /** Returns the string `"kotlin.Unit"`. */
    override fun toString(): String = "kotlin.Unit"
}
