package app.animation.shape

/** The open base of NativeLoaderImpl; it adds no behaviour of its own. */
open class InterLoaderBase
