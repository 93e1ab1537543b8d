package app.animation.shape

/** The open base of SequenceBase; it adds no behaviour of its own. */
open class SequenceBaseImpl
