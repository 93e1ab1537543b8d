/*
 * Shows a guide screen with a looping bundled video and a three-image background pager, then sends
 * the user on to MainActivity. initView builds the video URI list before setupListeners wires the
 * video and arrow controls and starts playback. Taps on the background image step through
 * guideImages, and past the last one a boolean preference is stored. setupListeners checks that
 * same preference to skip the screen. The lifecycle overrides pause, resume and stop the video.
 */
package com.mk.uu.voice.ui.act

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import com.mk.uu.voice.change.R
import com.mk.uu.voice.common.base.BaseActivity
import app.animation.shape.util.OnSingleClickListener
import app.animation.shape.PrefsHelper
import app.animation.shape.SplashConfigManager
import app.animation.shape.AnalyticsLogger
import app.animation.shape.StringDecoder
import app.animation.shape.SwitchManager
import app.animation.shape.VipGuideContract
import app.animation.shape.VipGuidePresenter

class VoiceVipGuideActivity : BaseActivity<VipGuidePresenter>(), VipGuideContract {
    /**
     * Position in guideImages; it only grows, from 0 to at most 2, because a tap on the last image
     * leaves instead of incrementing.
     */
    private var imageIndex = 0
    /**
     * Index into videoUris, reduced modulo its size whenever it is used.
     */
    private var videoIndex = 0
    /**
     * Stays empty until initView fills it, and setupListeners must run after that, since the
     * modulo in setVideoSource needs a non-zero size.
     */
    private var videoUris = emptyArray<String>()

    override fun getLayoutId(): Int {
        return R.layout.activity_vip_guide
    }

    override fun initView() {
        // Holds a single URI for the bundled raw video, so the arrows get hidden and clicks on the
        // video never change the source.
        videoUris = arrayOf("android.resource://" + packageName + "/" + R.raw.app_pay_guide_video)
        setupListeners()
    }

    override fun bindListeners() {
        super.bindListeners()
        // Skip button
        findViewById<TextView>(R.id.voice_activity_vip_guide_throw).setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                MainActivity.launcher.start(this@VoiceVipGuideActivity, 0)
                this@VoiceVipGuideActivity.finish()
            }
        })
        val ivBg = findViewById<ImageView>(R.id.voice_activity_play_guide_bg)
        // Shows the first guide image; the modulo keeps the index inside the three-entry array.
        ivBg.setImageResource(guideImages[imageIndex % guideImages.size])

        // Image clicks for next page
        findViewById<ImageView>(R.id.voice_activity_play_guide_bg).setOnClickListener {
            // The event name gets the 1-based page number appended, so taps on pages 0, 1 and 2
            // log 1, 2 and 3.
            AnalyticsLogger.onEventWithValue(StringDecoder.decode("") + (imageIndex + 1), StringDecoder.decode(""))
            // With three images the last index is 2: taps at 0 and 1 advance, and the tap at 2
            // stores the preference and leaves.
            if (imageIndex >= guideImages.size - 1) {
                PrefsHelper.putBoolean(StringDecoder.decode(""), true)
                navigateToMain()
            } else {
                imageIndex++
                ivBg.setImageResource(guideImages[imageIndex % guideImages.size])
            }
        }

        // VIP option click
        findViewById<TextView>(R.id.voice_activity_vip_guide_tv_use).setOnClickListener {
            // When isForceVip() is true, it logs an event and calls SwitchManager before
            // finishing; otherwise it only opens MainActivity.
            if (SplashConfigManager.isForceVip()) {
                AnalyticsLogger.onEventWithValue(StringDecoder.decode(""), StringDecoder.decode(""))
                SwitchManager.instance.open(this, StringDecoder.decode(""))
                finish()
            } else {
                // If not force VIP, just navigate to main
                MainActivity.launcher.start(this, 0)
                finish()
            }
        }
    }

    private fun navigateToMain() {
        MainActivity.launcher.start(this, 0)
        finish()
    }

    override fun useStatusBarColor(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<VideoView>(R.id.voice_activity_vip_guide_video_view).let {
            it.pause()
            it.stopPlayback()
        }
    }

    override fun onPause() {
        super.onPause()
        findViewById<VideoView>(R.id.voice_activity_vip_guide_video_view).pause()
        try {
            // Zero animation resources suppress the transition, and any exception is swallowed so
            // onPause still completes.
            overridePendingTransition(0, 0)
        } catch (e: Exception) {
            // Ignore
        }
    }

    override fun onRestart() {
        // Coming back from being stopped with the video not playing sends the user to MainActivity
        // instead of staying on the guide.
        super.onRestart()
        val videoView = findViewById<VideoView>(R.id.voice_activity_vip_guide_video_view)
        if (!videoView.isPlaying) {
            navigateToMain()
        }
    }

    override fun onResume() {
        super.onResume()
        findViewById<VideoView>(R.id.voice_activity_vip_guide_video_view).let {
            it.resume()
        }
    }

    private fun setupListeners() {
        val videoView = findViewById<VideoView>(R.id.voice_activity_vip_guide_video_view)
        videoView.let {
            // After the first completion, playback restarts and looping is switched on, so the
            // video keeps repeating from then on.
            it.setOnCompletionListener { mp ->
                mp.start()
                mp.isLooping = true
            }

            it.setOnClickListener {
                if (videoUris.size > 1) {
                    videoIndex++
                    setVideoSource()
                }
            }
        }

        findViewById<ImageView>(R.id.voice_vip_guide_left_arrow).setOnClickListener {
            videoIndex--
            setVideoSource()
        }

        findViewById<ImageView>(R.id.voice_vip_guide_right_arrow).setOnClickListener {
            videoIndex++
            setVideoSource()
        }

        // With at most one video there is nothing to page through, so both arrows are hidden.
        if (videoUris.size <= 1) {
            findViewById<ImageView>(R.id.voice_vip_guide_left_arrow).visibility = View.GONE
            findViewById<ImageView>(R.id.voice_vip_guide_right_arrow).visibility = View.GONE
        }

        // Playback starts first; then, if the preference stored after the last image is already
        // true, the screen closes at once.
        setVideoSource()
        if (PrefsHelper.getBoolean(StringDecoder.decode(""), false)) {
            navigateToMain()
        }
    }

    private fun setVideoSource() {
        findViewById<VideoView>(R.id.voice_activity_vip_guide_video_view).let {
            // The modulo wraps videoIndex onto the list; with one URI, every index maps to 0.
            it.setVideoURI(Uri.parse(videoUris[videoIndex % videoUris.size]))
            it.start()
            // Registers the same restart-and-loop handler as setupListeners, again on each source
            // change.
            it.setOnCompletionListener { mp ->
                mp.start()
                mp.isLooping = true
            }
        }
    }

    override fun createPresenter(): VipGuidePresenter {
        return VipGuidePresenter(this)
    }

    companion object {
        /**
         * Array order is page order for the background image pager.
         */
        private val guideImages = intArrayOf(
            R.mipmap.voice_vip_guide1,
            R.mipmap.voice_vip_guide2,
            R.mipmap.voice_vip_guide3
        )
    }
}
