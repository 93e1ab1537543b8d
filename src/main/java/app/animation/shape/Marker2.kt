/*
 * Declares an open, empty Marker class with no members, meant for subclassing.
 */
package app.animation.shape

open class Marker
