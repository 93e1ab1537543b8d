/*
 * Drives the expanded floating voice panel. On construction it wires two buttons to the host's
 * panel switching and loads cached voice items into a RecyclerView adapter. A play request from
 * the adapter stores the item in selectedBean and starts a visible countdown that locks adapter
 * clicks. When the countdown ends, clicks unlock and the stored item is played once. The back
 * button clears the stored item, so a running countdown then ends without playing anything.
 */
package app.animation.shape

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mk.uu.voice.bean.VoiceTypeDetailItemBean
import com.mk.uu.voice.change.R
import com.mk.uu.voice.utils.floatwindow.FloatCollectionVoiceAdapter
import com.mk.uu.voice.utils.floatwindow.MinFloatWindowDelegate
import com.sdk.globals.payment.bean.BaseItemBean

import org.json.JSONArray
import org.json.JSONException

class VoiceFloatPanel(
    val context: Context,
    val hostView: MinFloatWindowDelegate,
    val childView: ViewGroup
) {

    /**
     * Stays null when the cached JSON is empty on the first bind, so every use goes through a safe
     * call.
     */
    var adapter: FloatCollectionVoiceAdapter? = null

    // Item handed to the adapter once the countdown finishes.
    var selectedBean: VoiceTypeDetailItemBean? = null

    init {
        bindViews()
    }

    /**
     * Plays the stored item and then clears it, so one countdown plays at most once; it does
     * nothing when no item is stored.
     */
    fun applyPendingBean() {
        val bean = selectedBean ?: return
        adapter?.playVoice(bean)
        selectedBean = null
    }

    fun bindViews() {
        childView.findViewById<View>(R.id.voice_float_max_pack_up_window_btn)!!
            .setOnClickListener {
                hostView.showPanel(1)
            }

        childView.findViewById<View>(R.id.voice_float_max_delay_back)!!
            .setOnClickListener {
                hostView.showPanel(2)
                adapter?.stopPlayback()
                selectedBean = null
            }

        val recyclerView = childView.findViewById<RecyclerView>(
            R.id.voice_float_max_delay_rl
        )!!

        val json = VoiceTypeCache.getVoiceTypeJson()
        val list = mutableListOf<BaseItemBean>()

        // With no cached JSON, this returns before the adapter is created or attached, so the list
        // stays empty.
        if (TextUtils.isEmpty(json)) return

        try {
            val array = JSONArray(json)
            for (i in 0 until array.length()) {
                val jsonObject = array.get(i)

                val item = JsonUtils.fromJson2(
                    jsonObject as String,
                    VoiceTypeDetailItemBean::class.java
                )

                item?.let {
                    it.clickState = 1
                    list.add(it)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        adapter = FloatCollectionVoiceAdapter(list).apply {
            setPlayListener(object : FloatCollectionVoiceAdapter.PlayListener {
                override fun onPlay(bean: VoiceTypeDetailItemBean, seconds: Int) {
                    selectedBean = bean
                    startCountDown(seconds)
                }
            })
        }

        recyclerView.setAdapter(adapter)
        recyclerView.setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
    }

    /**
     * Seconds are zero-padded to two digits; for example, 5 shows as 05 and 12 shows as 12.
     */
    fun startCountDown(totalSeconds: Int) {
        val root = childView.findViewById<View>(R.id.voice_float_count_down_root)!!

        val rootBg = childView.findViewById<View>(R.id.voice_float_count_down_root_bg)!!
        root.visibility = View.VISIBLE
        rootBg.visibility = View.VISIBLE

        var displayText = totalSeconds.toString()
        if (totalSeconds < 10) {
            displayText = "0$totalSeconds"
        }

        adapter?.setClickLocked(true)

        val tv: TextView = childView.findViewById(R.id.voice_float_count_down_tv)!!
        tv.setText(displayText)

        object : CountDownTimer((totalSeconds * 1000).toLong(), 1000) {

            override fun onTick(millisUntilFinished: Long) {
                adapter?.setClickLocked(true)

                // Rounds partial seconds up; for example, 4300 ms left gives 4.3, which shows as
                // 05.
                val secondsLeft = kotlin.math.ceil(
                    (millisUntilFinished * 1.0f / 1000).toDouble()
                ).toInt()

                var text = secondsLeft.toString()
                if (secondsLeft < 10) {
                    text = "0$secondsLeft"
                }

                childView.findViewById<TextView>(R.id.voice_float_count_down_tv)!!.setText(text)
            }

            // Unlocks clicks before playing the stored item, then clears the text and hides both
            // overlay views.
            override fun onFinish() {

                adapter?.setClickLocked(false)
                applyPendingBean()

                childView.findViewById<TextView>(R.id.voice_float_count_down_tv)!!.text = StringDecoder.decode("")
                root.visibility = View.GONE
                rootBg.visibility = View.GONE
            }
        }.start()
    }

    /**
     * Re-runs bindViews, which reads the cache again and replaces the adapter and the button
     * listeners.
     */
    fun refresh() {
        bindViews()
    }
}
