/*
 * Wires the panel's buttons once, when the panel is built. Back and record-again stop playback and
 * switch the host window to panels 2 and 6. The original button plays the recording file, and save
 * copies that file to a new output name and reports the outcome. refresh empties the save message.
 */
package app.animation.shape

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mk.uu.voice.change.R
import com.mk.uu.voice.utils.floatwindow.MinFloatWindowDelegate

/**
 * Panel 7 of the float window, after a hold-to-record: record again, play the recording as it is, or save it to
 * my voices (the saved-voice folder).
 */
class RecordChangePanel(
    val context: Context,
    val hostView: MinFloatWindowDelegate,
    val childView: ViewGroup
) {
    /**
     * The !! lookups throw at construction if the layout lacks any of these ids.
     */
    private val saveState: TextView = childView.findViewById(R.id.voice_float_change_record_save_state)!!

    init {
        childView.findViewById<View>(R.id.voice_float_max_delay_back)!!.setOnClickListener {
            // Stopping first keeps the recording from playing on behind another panel.
            AudioPlayer.getInstance().stop()
            hostView.showPanel(2)
        }
        childView.findViewById<View>(R.id.float_change_record_chonglu)!!.setOnClickListener {
            AudioPlayer.getInstance().stop()
            hostView.showPanel(6)
        }
        childView.findViewById<View>(R.id.float_change_record_yuansheng)!!.setOnClickListener {
            AudioPlayer.getInstance().play(FilePathUtils.getRecordFilePath(), null)
        }
        childView.findViewById<View>(R.id.float_change_record_save)!!.setOnClickListener {
            val saved = FileUtils.copyFile(
                FilePathUtils.getRecordFilePath(),
                FilePathUtils.getOutputPath(System.currentTimeMillis().toString(), "")
            )
            saveState.setText(if (saved) R.string.float_saved else R.string.float_save_failed)
        }
    }

    fun refresh() {
        saveState.text = ""
    }
}
