/*
 * Drives a floating voice-recording panel inside childView. Holding the long-click button stops
 * any audio playback, switches the hint and background to the recording look, and starts the
 * PressController. Releasing restores them and finishes the controller: at once and marked invalid
 * on timeout, otherwise marked valid after 200 ms. refresh re-runs the same setup, finishing any
 * controller press first. Navigation buttons ask hostView to show other panels.
 */
package app.animation.shape

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.mk.uu.voice.adapter.FloatMineVoiceAdapter
import com.mk.uu.voice.change.R
import com.mk.uu.voice.ui.view.LongClickButton
import com.mk.uu.voice.utils.floatwindow.MinFloatWindowDelegate

class FloatVoicePanel(
    context: Context,
    private val hostView: MinFloatWindowDelegate,
    private val childView: ViewGroup
) : VoiceRecordView {

    private lateinit var longClickButton: LongClickButton
    private lateinit var timeText: TextView
    private lateinit var hintText: TextView
    private var windowAdapter: FloatMineVoiceAdapter? = null

    /**
     * Created once with this panel as its view; later setups reuse it.
     */
    private var controller: PressController? = null

    init {
        initViews()
    }

    /**
     * Returns true to onPressStart after starting the controller.
     */
    private fun handleLongClick(): Boolean {
        Logger4.log(StringCipher.decode(""))
        AudioPlayer.getInstance().stop()

        Logger4.log(StringCipher.decode(""))
        hintText.text = StringCipher.decode("")
        longClickButton.setBackgroundResource(R.drawable.voice_shape_dialog_voice_drift_voice_long_click_reply)

        controller?.start()
        return true
    }

    private fun bindLongClickListener() {
        longClickButton.setListener(object : LongClickButton.PressListener {
            override fun onPressStart(): Boolean {
                return handleLongClick()  // 直接复用逻辑
            }

            override fun onPressFinished(isTimeout: Boolean) {
                longClickButton.setBackgroundResource(R.drawable.voice_shape_dialog_voice_drift_bottle_pick_result_reply)
                hintText.text = StringCipher.decode("")

                // A timeout shows a toast and finishes with valid = false at once. Otherwise the
                // finish is posted 200 ms later on the button's handler, so it runs on the UI
                // thread after this callback returns.
                if (isTimeout) {
                    ToastHelper.showFallbackToast(StringCipher.decode(""))
                    controller?.finish(valid = false)
                } else {
                    // 延迟200ms后结束
                    longClickButton.postDelayed({
                        controller?.finish(valid = true)
                    }, 200)
                }
            }
        })
    }

    private fun initViews() {
        // On first setup there is no controller yet, so one is created; on refresh the existing
        // one is finished as invalid so an interrupted press is not kept.
        if (controller == null) {
            Logger4.logDebug(StringCipher.decode(""))
            controller = PressController(this)
        } else {
            Logger4.logDebug(StringCipher.decode(""))
            controller?.finish(false)
        }

        // The !! on each lookup throws if childView lacks that id, so the layout must contain all
        // five views.
        childView.findViewById<View>(R.id.voice_float_max_pack_up_window_btn_voice_change)!!.setOnClickListener {
            hostView.showPanel(1)
        }
        childView.findViewById<View>(R.id.voice_float_max_delay_back)!!.setOnClickListener {
            hostView.showPanel(2)
            windowAdapter?.stopPlayback()
        }

        // Views are looked up again on every setup, so refresh picks up the views currently in
        // childView and rebinds the listener to them.
        longClickButton =
            childView.findViewById<LongClickButton>(R.id.voice_float_voice_change_long_click_root)!!
        timeText = childView.findViewById<TextView>(R.id.voice_float_voice_record_tv_time)!!
        hintText = childView.findViewById<TextView>(R.id.voice_float_voice_chang_long_click_tv)!!
        bindLongClickListener()  // 绑定长按监听器
    }

    fun refresh() {
        initViews()
    }

    /**
     * A null value leaves the current time text unchanged.
     */
    override fun showText(data: String?) {
        data?.let { timeText.text = it }
    }

    override fun onShowMessage() {
        hostView.showPanel(7)
    }

    /**
     * Repeats the restore steps from onPressFinished, without finishing the controller.
     */
    override fun resetState() {
        longClickButton.setBackgroundResource(R.drawable.voice_shape_dialog_voice_drift_bottle_pick_result_reply)
        hintText.text = StringCipher.decode("")
    }

    /**
     * This and the next two overrides are empty; the panel needs no work on show, hide or destroy.
     */
    override fun onShow() {
        // no-op
    }

    override fun onHide() {
        // no-op
    }

    override fun onDestroy() {
        // no-op
    }

}
