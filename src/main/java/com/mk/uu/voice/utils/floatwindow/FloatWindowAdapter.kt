/*
 * Shows a list of audio entries in a RecyclerView and plays a row's file when the row is tapped. A
 * tap stops current audio, tells the float window listener to refresh, then waits a stored number
 * of seconds before playing the row's path. Each holder reports back through PlaybackListener:
 * onStart marks its row as selected, so that row shows a pause icon, and reset clears the mark
 * when playback completes or fails. Both hop to the main thread and rebind every row. The file
 * path moves from bind to the click handler through tvName's tag.
 */
package com.mk.uu.voice.utils.floatwindow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.animation.shape.AppHolder
import app.animation.shape.AudioPlayer
import app.animation.shape.FloatMaxWindow
import app.animation.shape.Logger4
import app.animation.shape.PositionStore
import app.animation.shape.PrefsStore
import app.animation.shape.StringDecoder
import com.mk.uu.voice.change.R
import com.mk.uu.voice.change.databinding.ItemFloatWindowVoiceBinding
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FloatWindowAdapter(private val player: FloatMaxWindow.FloatWindowListener) :
    RecyclerView.Adapter<FloatWindowAdapter.VoiceViewHolder>() {

    // Selected position variable
    private var selectedPosition: Int = -1

    // Updates the selected position
    private fun setSelectedPosition(position: Int) {
        // Only the adapter's own PlaybackListener calls this, on the main thread and just before a
        // full refresh, so -1 means no row shows the pause icon.
        selectedPosition = position
    }


    private val attributes = LinkedList<AudioAttribute>()

    override fun getItemCount(): Int = attributes.size

    /**
     * The rows are replaced wholesale by copying the given elements, and every row is rebound
     * because no diff is computed.
     */
    fun setAttributes(data: List<AudioAttribute>) {
        attributes.clear()
        attributes.addAll(data)
        notifyDataSetChanged()
    }

    private var displayLimit = 3

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoiceViewHolder {
        val binding = ItemFloatWindowVoiceBinding.inflate(
            LayoutInflater.from(parent.context)
            , parent,
            false
        )
        // The delay is read once per created holder, with 2 seconds if nothing is stored, so a
        // changed preference reaches only holders made after it.
        return VoiceViewHolder(binding, PrefsStore.getInstance(AppHolder.app().context).getInt(StringDecoder.decode(""), 2), player,object : PlaybackListener {
            override fun onStart(position: Int) {
                // Show pause icon for the current item

                GlobalScope.launch(Dispatchers.Main) {
                    setSelectedPosition(position)  // Update selected position
                    notifyDataSetChanged()               // Refresh RecyclerView
                }
            }

            override fun reset() {
                // Reset to play icons when playback ends
                GlobalScope.launch(Dispatchers.Main) {
                    setSelectedPosition(-1)  // Update selected position
                    notifyDataSetChanged()               // Refresh RecyclerView
                }
            }
        })
    }

    override fun onBindViewHolder(holder: VoiceViewHolder, position: Int) {
        // With selectedPosition 2, row 2 gets the pause icon and every other row gets the play
        // icon, while -1 matches no row.
        val isPlaying = selectedPosition == position
        val item = attributes[position]

        holder.bind(item, isPlaying)
    }


    // Listener Interface
    interface PlaybackListener {
        fun onStart(position: Int)
        fun reset()
    }

    class VoiceViewHolder(
        private val binding: ItemFloatWindowVoiceBinding,
        private val duration: Int,
        private val player: FloatMaxWindow.FloatWindowListener,
        val listener:PlaybackListener
    ) : RecyclerView.ViewHolder(binding.root) {
        private var playJob: Job? = null
        init {

            binding.root.setOnClickListener(object : View.OnClickListener {
                // Stopping the player and cancelling the pending job first means that only the
                // latest tap goes on to play, even after rapid taps.
                override fun onClick(v: View) {
                    AudioPlayer.getInstance().stop()
                    playJob?.cancel() // Cancel previous job
                    player.onRefreshRequested()
                    playJob = GlobalScope.launch(Dispatchers.IO) {
                        // This runs on an IO thread, and the adapter's onStart moves itself to
                        // Main before it touches the adapter.
                        listener.onStart(adapterPosition)
                        // With a stored value of 2, this waits 2000 ms, and a cancel during the
                        // wait prevents playback.
                        kotlinx.coroutines.delay(duration * 1000L)
                        withContext(Dispatchers.Main) {
                            // The tag is read after the wait, so if the holder was rebound
                            // meanwhile, the newly bound path is played.
                            Logger4.log(StringDecoder.decode(""),StringDecoder.decode("") + binding.tvName.tag as String)
                            AudioPlayer.getInstance().play(
                                binding.tvName.tag as String,
                                PlaybackListener2()
                            )
                        }
                    }
                }
            })
        }

        fun bind(item: AudioAttribute,isPlaying: Boolean) {
            binding.tvName.text = item.mName
            var strTime = PositionStore.format(item.time).toString()
            binding.tvDuration.text = strTime
            // The click handler gets the path from here, and so it has no reference to the item.
            binding.tvName.tag = item.path

            if (isPlaying) {
                binding.ivIcon.setImageResource(R.drawable.ic_pause_20dp)  // Pause icon when playing
            } else {
                binding.ivIcon.setImageResource(R.drawable.ic_play_arrow_20dp) // Play icon
            }

        }

        /**
         * It is an inner class so that it can reach the holder's player and listener.
         */
        inner class PlaybackListener2 : AudioPlayer.PlaybackListener {

            override fun onPrepared2(duration: Int) {
            }

            /**
             * On an error or on completion, the window is told and the pause highlight is cleared.
             */
            override fun onError2() {
                player?.onDisplayLimitChanged()
                listener?.reset()
            }

            override fun onComplete() {
                player?.onDisplayLimitChanged()
                listener?.reset()
            }
        }

    }

}
