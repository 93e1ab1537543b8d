package app.animation.shape

/** The open base of DefaultAdapterPart; it adds no behaviour of its own. */
open class BaseAdapterPart
