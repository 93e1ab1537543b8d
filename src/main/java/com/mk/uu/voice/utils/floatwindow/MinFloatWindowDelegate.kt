/*
 * Shows a draggable floating overlay window that switches between a minimized view and six other
 * panels, all inflated from one layout binding. Touch handling moves the window by rewriting the
 * shared `layoutParams` field and calling `WindowManager.updateViewLayout`, and it saves the
 * screen position under `positionKey` when the finger lifts. `createLayoutParams` reads that saved
 * position back as the window's starting x and y. `defaultParams` must be read before the first
 * drag, because only it assigns the `layoutParams` that `updatePosition` changes. A tap in the
 * minimized state calls `showPanel(2)`.
 */
package com.mk.uu.voice.utils.floatwindow

import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.mk.uu.voice.change.R
import com.mk.uu.voice.change.databinding.LayoutFloatWindowMinBinding
import app.animation.shape.AudioPlayer
import app.animation.shape.DelayPanel
import app.animation.shape.FloatMaxWindow
import app.animation.shape.FloatVoicePanel
import app.animation.shape.MinePanel
import app.animation.shape.PositionStore
import app.animation.shape.RecordChangePanel
import app.animation.shape.StringDecoder
import app.animation.shape.VoiceFloatPanel
import kotlin.math.abs

class MinFloatWindowDelegate(context: Context) : FrameLayout(context) {

    /**
     * Offset of the finger inside this view at touch-down, subtracted from raw screen coordinates
     * so the grabbed point stays under the finger.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * Last raw screen position seen, refreshed on every move so each move event adds only its own
     * delta.
     */
    private var rawX = 0f
    private var rawY = 0f
    /**
     * Path length of the current gesture per axis, not net displacement: moving 60px right and
     * then 60px left totals 120 on x and no longer counts as a tap.
     */
    private var movedDistance = arrayListOf(0f,0f)
    private lateinit var collectionPanel: VoiceFloatPanel
    private lateinit var minePanel: MinePanel
    private lateinit var maxPanel: FloatMaxWindow
    private lateinit var voiceChangePanel: FloatVoicePanel
    private lateinit var recordChangePanel: RecordChangePanel
    private lateinit var binding: LayoutFloatWindowMinBinding
    private lateinit var windowManager: WindowManager
    private lateinit var layoutParams: WindowManager.LayoutParams
    /**
     * True only while the minimized view is showing (`showPanel` sets it from `type == 1`); it
     * gates both the tap-to-open action and the alpha fading.
     */
    private var fadeEnabled = false
    /**
     * Returning true for every event consumes the gesture, so MOVE and UP keep arriving after
     * DOWN.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                event.rawX
                event.rawY
                rawX = event.rawX
                rawY = event.rawY
                if (fadeEnabled) {
                    alpha = 1.0f
                }
            }

            MotionEvent.ACTION_MOVE -> {
                movedDistance[0] += abs(rawX - event.rawX) //移动的距离
                movedDistance[1] += abs(rawY - event.rawY) //移动的距离
                rawX = event.rawX
                rawY = event.rawY
                // Each move event repositions the window immediately; the position is saved only
                // on UP.
                updatePosition()
            }

            MotionEvent.ACTION_UP -> {
                // Tapping the minimized view opens panel 2. Once another panel is shown,
                // `fadeEnabled` is false, so taps there do nothing here.
                if (!hasMovedBeyondThreshold() && fadeEnabled) {
                    showPanel(2)
                }
                // Cleared here so the next gesture's tap test starts from zero.
                movedDistance[0] = 0f
                movedDistance[1] = 0f
                saveScreenLocation()
                if (fadeEnabled) {
                    // Dimmed while idle and set back to full opacity at the next touch-down.
                    alpha = 0.75f
                }
            }
        }
        return true
    }

    // A gesture counts as a tap while the finger moved at most 100px along each axis
    private fun hasMovedBeyondThreshold(): Boolean {
        return movedDistance[0] > 100 || movedDistance[1] > 100
    }

    companion object {
        /**
         * Shared by every instance; the same key is used to save and to load the window position.
         */
        var positionKey = StringDecoder.decode("")
    }

    init {
        initViews()
        fadeEnabled = true
        movedDistance = arrayListOf(0f,0f)
    }

    private fun initViews() {
        windowManager = context.getSystemService(StringDecoder.decode("")) as WindowManager
        binding = LayoutFloatWindowMinBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)

        val viewChangeVoice: RelativeLayout = binding.changeVoiceBinding.root
        val viewChangeRecord: RelativeLayout = binding.changeRecordBinding.root
        val viewMineVoice: RelativeLayout = binding.mineVoiceBinding.root
        val viewMineCollection: RelativeLayout = binding.mineCollectionBinding.root
        val viewMax: LinearLayout = binding.maxBinding.root
        val viewDelay: RelativeLayout = binding.delayBinding.root

        // The panel objects take this view so they can drive it, for example by calling
        // `showPanel`; `DelayPanel` gets no stored reference here.
        maxPanel = FloatMaxWindow(context, this, viewMax)
        DelayPanel(context, this, viewDelay)
        minePanel = MinePanel(context, this, viewMineVoice)
        voiceChangePanel = FloatVoicePanel(context, this, viewChangeVoice)
        recordChangePanel = RecordChangePanel(context, this, viewChangeRecord)
        collectionPanel = VoiceFloatPanel(context, this, viewMineCollection)
        if (fadeEnabled) {
            alpha = 0.75f
        }
    }

    private fun createLayoutParams(type: Int): WindowManager.LayoutParams {
        val size = Point()
        // 默认显示方式
        windowManager.defaultDisplay.getSize(size)
        // The saved pair becomes the initial x and y, measured from the top-left because gravity
        // is START|TOP.
        val position = PositionStore.load(positionKey)
        layoutParams = WindowManager.LayoutParams()

        layoutParams.packageName= context.packageName
        // Not focusable, so keys keep going to the app underneath. Not touch-modal, so touches
        // outside this window pass through to windows behind it.
        layoutParams.flags =
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or // 不抢占焦点
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.x = position.first
        layoutParams.y = position.second
        layoutParams.type = type
        layoutParams.format = PixelFormat.RGBA_8888
        layoutParams.gravity = Gravity.START or Gravity.TOP
        return layoutParams
    }

    val defaultParams: WindowManager.LayoutParams
        get() {
            // Each read builds a fresh params object and replaces the `layoutParams` field. On API
            // 26 and later a numeric window type is passed, otherwise `TYPE_TOAST`.
            return createLayoutParams(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) 2038 else WindowManager.LayoutParams.TYPE_TOAST)
        }

    private fun updatePosition() {
        // Window origin equals the finger's screen point minus its grab offset: with a touch-down
        // at view x=20 and rawX=300, the window's x becomes 280.
        val x = (rawX - downX).toInt()
        val y = (rawY - downY).toInt()

        layoutParams.x = x
        layoutParams.y = y
        windowManager.updateViewLayout(this, layoutParams)
    }

    /**
     * Hides all seven views first, so exactly one is visible afterwards. A type outside 1–7 leaves
     * all of them hidden. Each `!!` throws if the layout lacks that id.
     */
    fun showPanel(type: Int) {
        binding.apply {
            floatWindowMin.visibility = GONE
            root.findViewById<View>(R.id.float_window_max)!!.visibility = GONE
            root.findViewById<View>(R.id.float_window_delay)!!.visibility = GONE
            root.findViewById<View>(R.id.voice_float_window_mine_voice)!!.visibility = GONE
            root.findViewById<View>(R.id.voice_float_window_mine_collection)!!.visibility = GONE
            root.findViewById<View>(R.id.voice_float_window_voice_change)!!.visibility = GONE
            root.findViewById<View>(R.id.voice_float_window_record_change)!!.visibility = GONE
            when (type) {
                1 -> {
                    floatWindowMin.visibility = VISIBLE
                    // Returning to the minimized view stops any playback.
                    AudioPlayer.getInstance().stop()
                }

                2 -> {
                    root.findViewById<View>(R.id.float_window_max)!!.visibility = VISIBLE
                    maxPanel.updateCounts()
                }

                3 -> root.findViewById<View>(R.id.float_window_delay)!!.visibility = VISIBLE
                4 -> {
                    root.findViewById<View>(R.id.voice_float_window_mine_voice)!!.visibility = VISIBLE
                    minePanel.refresh()
                }

                5 -> {
                    root.findViewById<View>(R.id.voice_float_window_mine_collection)!!.visibility = VISIBLE
                    collectionPanel.refresh()
                }

                6 -> {
                    root.findViewById<View>(R.id.voice_float_window_voice_change)!!.visibility = VISIBLE
                    voiceChangePanel.refresh()
                }

                7 -> {
                    root.findViewById<View>(R.id.voice_float_window_record_change)!!.visibility = VISIBLE
                    recordChangePanel.refresh()
                }
            }
            // Only the minimized view re-enables fading and tap-to-open.
            fadeEnabled = (type == 1)
        }
    }

    fun setIsShowing(isShowing: Boolean) {
    }

    /**
     * The saved value is the view's actual on-screen location, which `createLayoutParams` later
     * reads back as the window's x and y.
     */
    private fun saveScreenLocation() {
        val locationOnScreen = IntArray(2)
        this@MinFloatWindowDelegate.getLocationOnScreen(locationOnScreen)
        PositionStore.save(positionKey, Pair(locationOnScreen[0], locationOnScreen[1]))
    }


}
