/*
 * An open, empty subclass of SequenceBaseImpl that adds no members.
 */
package app.animation.shape

open class SequenceBase : SequenceBaseImpl() {

}
