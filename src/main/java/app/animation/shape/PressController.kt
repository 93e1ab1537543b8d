/*
 * Each press creates and resets a new Recorder and follows its elapsed-time stream. finish drops
 * that recorder, stops it if it is still recording and picks the next view state.
 */
package app.animation.shape

import io.reactivex.disposables.Disposable

/** Records while the float window's button is held (Recorder) and tells the [view] the time and the outcome. */
class PressController(private val view: VoiceRecordView) {
    private var recorder: Recorder? = null
    private var subscription: Disposable? = null
    private var millis = 0L

    fun start() {
        val recorder = Recorder()
        this.recorder = recorder
        recorder.reset()
        millis = 0
        subscription = recorder.subscribe { elapsed ->
            millis = elapsed.millis
            // Shown in whole seconds, so 65400 ms becomes 01:05.
            view.showText(PositionStore.format(elapsed.millis / 1000))
        }
    }

    /** Ends the recording: a [valid] one that has some length goes on to the result panel, else the view resets. */
    fun finish(valid: Boolean) {
        // A finish without a start, or a second finish, does nothing.
        val recorder = recorder ?: return
        this.recorder = null
        // Disposed before stopping, so no tick updates the view after finish.
        subscription?.dispose()
        if (recorder.state() == RecordState.RECORDING) {
            recorder.stop()
        }
        if (valid && millis > 0) view.onShowMessage() else view.resetState()
    }
}
