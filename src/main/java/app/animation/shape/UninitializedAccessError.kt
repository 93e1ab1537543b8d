/*
 * Error subclass that can only be built with a message string.
 */
package app.animation.shape

class UninitializedAccessError : Error {

    constructor(message: String) : super(message) {
    }
}
