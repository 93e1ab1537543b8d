/*
 * An open NullPointerException subtype that has only a no-argument constructor.
 */
package app.animation.shape

open class NullValueException : NullPointerException {
    constructor()
}
