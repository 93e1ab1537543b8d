package app.animation.shape

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.mk.uu.voice.change.R
import com.mk.uu.voice.ui.service.ProcessProtectService
import com.mk.uu.voice.utils.floatwindow.AudioAttribute
import com.mk.uu.voice.utils.floatwindow.FloatWindowAdapter
import com.mk.uu.voice.utils.floatwindow.MinFloatWindowDelegate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Wires a floating window's expanded layout: click handlers on its rows, a countdown label driven
 * by a coroutine, and two attribute lists loaded once and handed to a FloatWindowAdapter.
 * Construction sets everything up, so childView must already contain every id looked up here, or
 * the non-null assertions throw.
 */
class FloatMaxWindow(
    private val context: Context,
    private val hostView: MinFloatWindowDelegate,
    private val childView: ViewGroup
) {
    
    /**
     * Stays null until loadAttributes first runs; after that the same list is reused and passed to
     * the adapter again.
     */
    private var attributes: ArrayList<AudioAttribute>? = null
    private lateinit var adapter: FloatWindowAdapter
    /**
     * Works like attributes but is filled through loadAttributesAsync; a non-null value means the
     * first load has already started.
     */
    private var defaultAttributes: ArrayList<AudioAttribute>? = null
    /**
     * Starting value for refreshCountdown; zero hides the label there.
     */
    private var countdown = 0
    private var countdownView: TextView? = null
    /**
     * Holds the running countdown coroutine so that a later refresh can cancel it before starting
     * a new one.
     */
    private var countdownJob: Job? = null
    
    init {
        childView.findViewById<View>(R.id.voice_float_max_enter_app_btn)!!.setOnClickListener {
            DeviceUtils2.restartApp(context)
        }
        // Must be assigned before initAdapter, because the adapter's listener callbacks
        // dereference countdownView with a non-null assertion.
        countdownView = childView.findViewById<TextView?>(R.id.float_window_countdown)!!
        childView.findViewById<View>(R.id.voice_float_max_mine_vchange_ll)!!.setOnClickListener {
            // Each row passes a fixed panel index to hostView; what each index shows is decided by
            // hostView.
            hostView.showPanel(6)
        }
        childView.findViewById<View>(R.id.voice_float_max_delay_ll)!!.setOnClickListener {
            hostView.showPanel(3)
        }
        childView.findViewById<View>(R.id.voice_float_max_mine_voice_ll)!!.setOnClickListener {
            hostView.showPanel(4)
        }
        childView.findViewById<View>(R.id.voice_float_max_mine_collect_ll)!!.setOnClickListener {
            hostView.showPanel(5)
        }
        // Set before initAdapter so that an early onDisplayLimitChanged callback shows 3.
        countdown = 3
        countdownView!!.text = countdown.toString() + ""
        // The adapter is lateinit and setAttributes uses it, so initAdapter has to run before
        // initDefaultPanel.
        initAdapter()
        initDefaultPanel()
        updateCounts()
        setupClickListeners()
    }
    
    private fun loadDefaultAttributes() {
        // On the first call the empty list is cached and filled later on an IO coroutine. Later
        // calls skip loading and push the cached list to the adapter straight away on the caller's
        // thread.
        if (defaultAttributes == null) {
            defaultAttributes = ArrayList()
            loadAttributesAsync(defaultAttributes!!, object : Function0<List<AudioAttribute>> {
                override fun invoke(): MutableList<AudioAttribute> {
                    return ArrayList()
                }
            })
        } else {
            setAttributes(defaultAttributes!!)
        }
    }
    
    private fun loadAttributes() {
        if (attributes == null) {
            attributes = ArrayList()
            // The list is built off the main thread, but it is added and handed to the adapter
            // inside withContext(Main), so the cached list only changes on the main thread.
            GlobalScope.launch(Dispatchers.IO) {
                val list = ArrayList<AudioAttribute>()
                withContext(Dispatchers.Main) {
                    attributes!!.addAll(list)
                    Logger4.error(
                        "".fromDarkHex(), list.toString()
                    )
                    setAttributes(attributes!!)
                }
            }
        } else {
            setAttributes(attributes!!)
        }
    }
    
    private fun setupClickListeners() {
        
        childView.findViewById<View>(R.id.voice_float_max_pack_up_window_btn)!!
            .setOnClickListener { v: View? ->
                AnalyticsLogger.onEventWithValue(
                    "".fromDarkHex(),
                    "".fromDarkHex()
                )
                hostView.showPanel(1)
            }
        
        // The protect flag or the pending-stop mark is set before the protect service is stopped,
        // and the stats report runs last.
        childView.findViewById<View>(R.id.voice_float_max_finish_window_ll)!!
            .setOnClickListener {
                if (DeviceUtils2.hasUser(childView.context)) {
                    AppLifecycleMonitor.getInstance().setProtectEnabled(true)
                } else {
                    AppLifecycleMonitor.getInstance().markStopPending()
                }
                AnalyticsLogger.onEventWithValue(
                    "".fromDarkHex(),
                    "".fromDarkHex()
                )
                ProcessProtectService.stopProtectService(AppHolder.app().context)
                StatsReporter.getInstance().report()
            }
        
    }
    
    
    private fun refreshCountdown() {
        // Zero hides the label and starts nothing. A negative value leaves it visible but also
        // starts no job.
        if (countdown == 0) {
            countdownView!!.visibility = View.GONE
            return
        }
        countdownView!!.visibility = View.VISIBLE
        
        // This local copy shadows the field. The coroutine decrements this copy, so this.countdown
        // keeps its starting value for later refreshes.
        var countdown = this.countdown
        if (countdown <= 0) {
            return
        }
        
        // Cancelling the earlier job and resetting the label to the start value lets a repeated
        // refresh restart the countdown, rather than running two countdowns on one label.
        if (countdownJob != null && !countdownJob!!.isCancelled) {
            try {
                countdownJob!!.cancel()
                Log.d("".fromDarkHex(),"".fromDarkHex())
                countdownView!!.text = countdown.toString() + ""
            } catch (e: Exception) {
                Logger4.error(
                    "".fromDarkHex(),
                    Log.getStackTraceString(e)
                )
            }
        }
        // Runs i+1 one-second ticks: from 3 that is four ticks, updating the label on the main
        // thread each time, and then the label is made INVISIBLE.
        countdownJob = GlobalScope.launch(Dispatchers.IO) {
            var i: Int = countdown
            while (i >= 0) {
                countdown--
                delay(1000)
                withContext(Dispatchers.Main) {
                    try {
                        if (countdownView != null) {
                            Log.d(
                                "".fromDarkHex(), countdown!!.toString()
                            )
                            countdownView!!.text = countdown.toString() + ""
                        }
                    } catch (e: Exception) {
                        Logger4.error(
                            "".fromDarkHex(),
                            Log.getStackTraceString(e)
                        )
                    }
                }
                i--
            }
            withContext(Dispatchers.Main) {
                countdownView!!.visibility = View.INVISIBLE
            }
        }
    }
    
    
    //region Adapter
    interface FloatWindowListener {
        fun onDisplayLimitChanged()
        fun onRefreshRequested()
    }
    
    private fun initAdapter() {
        // The listener closes over this window. A display-limit change only rewrites the label
        // with the current field value, while a refresh request restarts the countdown.
        this.adapter = FloatWindowAdapter(object : FloatWindowListener {
            
            override fun onDisplayLimitChanged() {
                countdownView!!.text = countdown.toString() + ""
            }
            
            override fun onRefreshRequested() {
                refreshCountdown()
            }
            
        })
    }
    
    private fun initDefaultPanel() {
        selectPanel(0)
    }
    
    /**
     * Index 0 loads the default list and 1 loads the other list. Index 2, and any other value,
     * does nothing.
     */
    private fun selectPanel(index: Int) {
        when (index) {
            0 -> {
                loadDefaultAttributes()
            }
            
            1 -> {
                loadAttributes()
            }
            
            2 -> {}
        }
    }
    
    private fun loadAttributesAsync(
        target: ArrayList<AudioAttribute>,
        loader: () -> List<AudioAttribute>
    ) {
        // The loader runs on IO and its result is appended to target there. Only the hand-off to
        // the adapter moves to the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            val list = loader()
            target.addAll(list)
            withContext(Dispatchers.Main) {
                setAttributes(target)
            }
        }
    }
    
    private fun setAttributes(attributes: List<AudioAttribute>) {
        adapter.setAttributes(attributes)
    }
    //endregion
    
    @SuppressLint("")
    fun updateCounts() {
        
        val delayTextView: TextView = childView.findViewById<TextView>(R.id.voice_float_max_delay_tv)!!
        // The value is read from preferences with 2 as the default when it is unset. -1 takes its
        // own text, and any other value is placed between two fixed strings.
        val type: Int = PrefsStore.getInstance(AppHolder.app().context)
            .getInt("".fromDarkHex(), 2)
        if (type == -1) {
            
            delayTextView.setText("".fromDarkHex())
        } else {
            delayTextView.setText("".fromDarkHex() + type + "".fromDarkHex())
        }
        
        
        val minVoice: TextView = childView.findViewById<TextView>(R.id.voice_float_max_mine_voice_number_tv)!!
        val voiceFileNumber: Int = VoiceTypeCache.getCachedFileCount()
        // Counts are shown in parentheses, so 4 cached files display as "(4)".
        minVoice.setText("(" + voiceFileNumber + ")")
        
        
        val minVChange: TextView = childView.findViewById<TextView>(R.id.voice_float_max_mine_collect_number_tv)!!
        val voiceTypeNumber: Int = VoiceTypeCache.getVoiceTypeCount()
        minVChange.setText("(" + voiceTypeNumber + ")")
        
    }
    
}
