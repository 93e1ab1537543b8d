/*
 * Declares an open, empty subclass of BaseAdapterPart that other classes can extend.
 */
package app.animation.shape

open class DefaultAdapterPart : BaseAdapterPart()
