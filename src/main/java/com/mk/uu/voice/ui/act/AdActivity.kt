/*
 * Shows a splash ad in the fl_ad_group container and then moves on to MainActivity. initView
 * leaves at once when the splash is skipped or the type is 3. Otherwise it loads the ad through
 * AdRetryLoader and starts a five-second timer on a main-looper Handler. The listener's load and
 * dismiss callbacks cancel that timer. Both dismissal and the timer's expiry go through closeAd,
 * which sets adClosed so that a later timer or dismissal does not open the main page again.
 */
package com.mk.uu.voice.ui.act

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.KeyEvent
import android.widget.FrameLayout
import app.animation.shape.AbstractAdTask
import app.animation.shape.AdLoader
import app.animation.shape.AdRetryLoader
import app.animation.shape.AdContract
import app.animation.shape.AdPagePresenter
import app.animation.shape.EventTracker
import app.animation.shape.Logger3
import app.animation.shape.SplashConfigManager
import app.animation.shape.StringDecoder
import app.animation.shape.AdView
import com.mk.uu.voice.change.R
import com.mk.uu.voice.common.base.BaseActivity

@SuppressLint("NonConstantResourceId")
class AdActivity : BaseActivity<AdPagePresenter>(), AdContract {
    /**
     * Main-looper handler used only for the auto-close timer; cancelAutoClose clears everything
     * posted to it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set by closeAd and checked by both the timer and onAdDismiss, so whichever comes second does
     * nothing; for example, if the timer closes the page at 5 s, a dismiss arriving afterwards
     * skips the cleanup.
     */
    private var adClosed: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.activity_ad
    }

    override fun createPresenter(): AdPagePresenter {
        return AdPagePresenter(this)
    }

    override fun initView() {
        super.initView()
        val adSplashType: Int = SplashConfigManager.getSplashAdType()
        // Splash ad type 3 never shows an ad
        if (SplashConfigManager.shouldSkipSplash() || adSplashType == 3) {
            closeAd()
            finish()
            return
        }
        AdLoader.initAd(this)
        EventTracker.trackEvent(StringDecoder.decode(""), Pair.create(StringDecoder.decode(""), StringDecoder.decode("")))
        startAutoCloseTimer()
        EventTracker.trackEvent(StringDecoder.decode(""), Pair.create(StringDecoder.decode(""), StringDecoder.decode("")))
        // The second argument is only filled for type 1, while other types pass an empty value;
        // adListener is a property initialised at construction, so it is already set when initView
        // runs.
        AdRetryLoader().loadAd(this, StringDecoder.decode(""), if (adSplashType == 1) StringDecoder.decode("") else "", findViewById(R.id.fl_ad_group), adListener)
    }

    private val adListener: AbstractAdTask = object : AbstractAdTask() {
        override fun onAdLoaded(view: AdView) {
            Logger3.log(StringDecoder.decode(""))
            EventTracker.trackEvent(StringDecoder.decode(""), Pair.create(StringDecoder.decode(""), StringDecoder.decode("")))
            // A loaded ad stops the five-second fallback, so the page now stays until onAdDismiss.
            cancelAutoClose()
        }

        override fun onAdDismiss() {
            Logger3.log(StringDecoder.decode(""))
            cancelAutoClose()
            if (!adClosed) {
                // The container is looked up again and cleared only if it exists, removing the ad
                // view before leaving.
                if (findViewById<FrameLayout>(R.id.fl_ad_group) != null) {
                    val layout: FrameLayout = findViewById<FrameLayout>(R.id.fl_ad_group)
                    layout.removeAllViews()
                }
                closeAd()
                finish()
            }
        }

        override fun onAdClicked() {
        }

        // Errors are only logged; if the ad never loaded, the still-pending timer is what leaves
        // the page.
        override fun onError(error: String) {
            Logger3.log(StringDecoder.decode("") + error)
        }
    }

    private val autoCloseTask: Runnable = Runnable {
        if (!adClosed) {
            closeAd()
        }
    }

    // Leaves the ad page if the ad has not been shown within 5 seconds
    private fun startAutoCloseTimer() {
        handler.postDelayed(autoCloseTask, 5000L)
    }

    override fun onDestroy() {
        cancelAutoClose()
        Logger3.log(StringDecoder.decode(""))
        super.onDestroy()
    }

    private fun cancelAutoClose() {
        // Passing null removes every pending callback and message on this handler, not just
        // autoCloseTask.
        handler.removeCallbacksAndMessages(null)
    }

    private fun closeAd() {
        adClosed = true
        navigateToMain(false)
    }

    /**
     * The flag is ignored; navigation always goes through openMainPage.
     */
    private fun navigateToMain(flag: Boolean) {
        openMainPage()
    }

    private fun openMainPage() {
        // Starts MainActivity only if it is not already running, but finishes this page in every
        // case.
        if (!MainActivity.isRunning()) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    /**
     * Back presses are consumed, while every other key falls through to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 拦截返回键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger3.log(StringDecoder.decode(""))
    }
}
