/*
 * Callbacks of a hold-to-record panel: running time text while held, a prompt once a recording
 * exists, a reset, and show, hide and destroy hooks.
 */
package app.animation.shape

/** A view that records while it is held (the float window's voice change panel), as PressController drives it. */
interface VoiceRecordView {
    /** The recording time so far. */
    fun showText(data: String?)

    /** A recording was made: show what can be done with it. */
    fun onShowMessage()

    /** Back to the state before recording. */
    fun resetState()

    fun onShow()

    fun onHide()

    fun onDestroy()
}
