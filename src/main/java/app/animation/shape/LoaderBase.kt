package app.animation.shape

/** The open base of SplashLoaderImpl; it adds no behaviour of its own. */
open class LoaderBase
