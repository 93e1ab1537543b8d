/*
 * Declares an open, empty Placeholder class with no members, meant for subclassing.
 */
package app.animation.shape

open class Placeholder
