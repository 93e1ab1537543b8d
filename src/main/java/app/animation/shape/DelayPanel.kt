/*
 * Sets up panel 3 of the float window. Its back button returns to panel 2, its pack-up button
 * returns to panel 1, and a vertical list offers the delay choices through VoiceDelayFloatAdapter.
 * The host delegate does the panel switching; this class keeps no state after init.
 */
package app.animation.shape

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mk.uu.voice.adapter.VoiceDelayFloatAdapter
import com.mk.uu.voice.bean.DelayVoicePlayInfoBean
import com.mk.uu.voice.change.R
import com.mk.uu.voice.utils.floatwindow.MinFloatWindowDelegate
import com.sdk.globals.payment.bean.BaseItemBean

/** Panel 3 of the float window: how many seconds a voice waits before it plays (-1: it plays at once). */
class DelayPanel(
    val context: Context,
    val hostView: MinFloatWindowDelegate,
    val childView: ViewGroup
) {
    init {
        // The !! asserts that each view exists in childView's layout, so a missing id throws while
        // the panel is being constructed.
        childView.findViewById<View>(R.id.voice_float_max_delay_back)!!.setOnClickListener {
            hostView.showPanel(2)
        }
        childView.findViewById<View>(R.id.voice_float_max_pack_up_window_btn)!!.setOnClickListener {
            hostView.showPanel(1)
        }
        val list = mutableListOf<BaseItemBean>()
        // The fixed choices, in list order, with one bean per second value.
        for (second in intArrayOf(-1, 1, 2, 3, 5, 10)) {
            list.add(DelayVoicePlayInfoBean(second))
        }
        val recyclerView = childView.findViewById<RecyclerView>(R.id.voice_float_max_delay_rl)!!
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = VoiceDelayFloatAdapter(list)
    }
}
