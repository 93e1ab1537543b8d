/*
 * Open subclass of InterLoaderBase that adds no members of its own.
 */
package app.animation.shape

open class NativeLoaderImpl : InterLoaderBase()
