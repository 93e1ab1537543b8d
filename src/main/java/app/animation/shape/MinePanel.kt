/*
 * Builds panel 4 of the float window: a list of the files in the saved-voice folder, newest first,
 * each played after a countdown. FloatMineVoiceAdapter reports a picked bean and a delay to
 * startCountDown. startCountDown locks list clicks and shows the counter, and when the timer ends
 * it unlocks and calls loadDuration on the bean. The back button goes to panel 2, stops playback
 * and undoes any running countdown; refresh rebuilds the list by binding again.
 */
package app.animation.shape

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mk.uu.voice.adapter.FloatMineVoiceAdapter
import com.mk.uu.voice.bean.MineVoiceInfoBean
import com.mk.uu.voice.change.R
import com.mk.uu.voice.utils.floatwindow.MinFloatWindowDelegate
import com.sdk.globals.payment.bean.BaseItemBean
import java.io.File

/** Panel 4 of the float window: the voices the user saved, each played after the chosen delay. */
class MinePanel(
    val context: Context,
    val hostView: MinFloatWindowDelegate,
    val childView: ViewGroup
) {
    var adapter: FloatMineVoiceAdapter? = null
    /**
     * Set only while a countdown runs. Both the back button and onFinish null it, which is how the
     * back handler knows there is a countdown to undo.
     */
    private var countDownTimer: CountDownTimer? = null

    init {
        bindViews()
    }

    private fun bindViews() {
        childView.findViewById<View>(R.id.voice_float_max_delay_back)!!.setOnClickListener {
            hostView.showPanel(2)
            adapter?.stopPlayback()
            // cancel stops onFinish from running, so the click lock and the counter view are reset
            // here instead.
            countDownTimer?.let {
                it.cancel()
                countDownTimer = null
                adapter?.setClickLocked(false)
                childView.findViewById<View>(R.id.voice_float_count_down_root)!!.visibility = View.GONE
            }
        }
        childView.findViewById<View>(R.id.voice_float_mine_pack_up_window_btn)!!.setOnClickListener {
            hostView.showPanel(1)
        }
        // The saved voices, newest first (the files of the saved-voice folder).
        val files = File(FilePathUtils.getSavedVoiceDirPath()).listFiles { file -> file.isFile } ?: emptyArray()
        files.sortByDescending { it.lastModified() }
        val list = mutableListOf<BaseItemBean>()
        for (file in files) {
            list.add(MineVoiceInfoBean(file.nameWithoutExtension, file.absolutePath))
        }
        // Each bind builds a fresh adapter from the folder listing, so refresh replaces both the
        // list and the play listener.
        adapter = FloatMineVoiceAdapter(list).apply {
            setPlayListener { bean, seconds -> startCountDown(bean, seconds) }
        }
        val recyclerView = childView.findViewById<RecyclerView>(R.id.voice_float_max_mine_voice_rl)!!
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
    }

    /** Counts the delay down over the list, then plays [bean]. */
    fun startCountDown(bean: MineVoiceInfoBean, totalSeconds: Int) {
        val root = childView.findViewById<View>(R.id.voice_float_count_down_root)!!
        val tv = childView.findViewById<TextView>(R.id.voice_float_count_down_tv)!!
        root.visibility = View.VISIBLE
        adapter?.setClickLocked(true)
        tv.text = totalSeconds.toString()
        // The timer ticks once a second over totalSeconds. The label starts at the full count
        // before the first tick.
        countDownTimer = object : CountDownTimer(totalSeconds * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up so the label never drops a second early: 2001 ms left gives
                // (2001+999)/1000 = 3, and 1000 ms gives 1.
                tv.text = ((millisUntilFinished + 999) / 1000).toString()
            }

            override fun onFinish() {
                countDownTimer = null
                adapter?.setClickLocked(false)
                root.visibility = View.GONE
                adapter?.loadDuration(bean)
            }
        }.start()
    }

    fun refresh() {
        bindViews()
    }
}
