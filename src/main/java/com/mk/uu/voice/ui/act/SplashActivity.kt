/*
 * Runs the launch screen: it plays entry animations, gates startup on privacy consent, waits for
 * app readiness, then chooses between a splash ad, a payment guide page or going straight on.
 * Control flows initData → runSplashSequence → startWithDelay → decideAndLoadAd, with navigateNext
 * as the exit that either opens the next screen or branches into the pay-guide path
 * (registerPayResultReceiver → checkLaunchTime → startAdFlow). The handler, countDownTimer, the
 * task id 100002 and the navigated flag are shared by these steps, and onDestroy tears them down
 * so no delayed step runs on a closed screen.
 */
package com.mk.uu.voice.ui.act

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import com.mk.uu.voice.change.R
import com.mk.uu.voice.common.base.BaseActivity
import com.sdk.globals.payment.ui.PayGuideActivity

import app.animation.shape.AbstractAdTask
import app.animation.shape.AnalyticsLogger
import app.animation.shape.AdLoader
import app.animation.shape.AdReporter
import app.animation.shape.AdRetryLoader
import app.animation.shape.AdView
import app.animation.shape.AppContext
import app.animation.shape.AppContext3
import app.animation.shape.AppHolder
import app.animation.shape.AppLogger
import app.animation.shape.BoolResultListener
import app.animation.shape.CoreConfigHelper
import app.animation.shape.Logger3
import app.animation.shape.PrefsHelper
import app.animation.shape.PrivacyGate
import app.animation.shape.ScheduledTask
import app.animation.shape.SplashConfigManager
import app.animation.shape.SplashPreloader
import app.animation.shape.SplashPresenter
import app.animation.shape.SplashStarter
import app.animation.shape.SplashScreen
import app.animation.shape.StringDecoder
import app.animation.shape.SwitchManager
import app.animation.shape.TimerManager

/**
 * Implements SplashScreen so the SplashPresenter built in createPresenter can hold this screen.
 */
class SplashActivity : BaseActivity<SplashPresenter>(), SplashScreen {

    /**
     * Set in decideAndLoadAd from a stored flag that defaults to true; startAdFlow reads it later
     * to pick the ad screen label, so it stays false if decideAndLoadAd never ran.
     */
    private var firstLaunch = false
    /**
     * Armed in decideAndLoadAd; ad callbacks cancel and null it so its onFinish does not navigate
     * after an ad has loaded or failed.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Several paths reach navigateNext (skip delay, fallback timer, ad error, ad dismissal); this
     * flag lets only the first one act.
     */
    private var navigated = false
    /**
     * Non-null only after registerPayResultReceiver; onDestroy unregisters only in that case.
     */
    private var receiver: BroadcastReceiver? = null
    /**
     * Kept so cancelAnimators can stop the dots' infinite loops.
     */
    private val dotAnimators = ArrayList<ObjectAnimator>()
    /**
     * Main-looper handler for every delayed step; onDestroy removes all of its pending posts at
     * once.
     */
    private val handler = Handler(Looper.getMainLooper())


    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun createPresenter(): SplashPresenter = SplashPresenter(this)

    override fun useStatusBarColor(): Boolean = true

    override fun initData() {
        super.initData()
        // When this activity is not the root of its task, another activity already sits under it,
        // so the splash closes without running the flow.
        if (!isTaskRoot) {
            finish()
            return
        }
        animateSplashViews()
        SplashConfigManager.fetchConfig(true)

        // Before the app is ready the privacy gate must be passed: rejecting ends the splash,
        // accepting notifies AppContext before runSplashSequence starts.
        if (!AppContext.isReady) {
            PrivacyGate.check(
                this,
                object : PrivacyGate.Callback {
                    override fun onReject() {
                        finish()
                    }

                    override fun onAccept() {
                        AppContext.getInstance().onPrivacyAccepted()
                        runSplashSequence()
                    }
                }
            )
        } else {
            runSplashSequence()
        }
    }

    private fun runSplashSequence() {
        AppLogger.setEnabled(false)
        Logger3.setEnabled(false)

        SplashConfigManager.fetchConfig(true)

        // The success value is ignored, so success and failure both mark the context ready and
        // continue; the isDestroyed check keeps the delayed start off a closed screen.
        AppHolder.waitReady(
            object : BoolResultListener {
                override fun onResult(success: Boolean) {
                    AppContext.getInstance().markReady()
                    if (!isDestroyed) startWithDelay(2000)
                }
            }
        )
    }

    /**
     * Stops everything that could call back later: the dot animators, the fallback timer, the
     * progress task with id 100002 and every pending handler post.
     */
    override fun onDestroy() {
        cancelAnimators()
        countDownTimer?.cancel()
        TimerManager.getInstance().cancel(100002)
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
        if (receiver != null) {
            AppContext.getInstance().getContext().unregisterReceiver(receiver!!)
        }
    }

    private fun cancelAnimators() {
        for (animator in dotAnimators) {
            animator.cancel()
        }
        dotAnimators.clear()
    }

    /**
     * delayMs only delays decideAndLoadAd (2000 ms from runSplashSequence); the skip branch uses
     * its own fixed 3000 ms.
     */
    private fun startWithDelay(delayMs: Long) {
        SplashConfigManager.fetchConfig(true)

        val trigger = StringDecoder.decode("")
        SplashStarter.start(this, trigger)
        AnalyticsLogger.onEvent(StringDecoder.decode(""))

        // When the splash is skipped, no progress bar or ad is set up and navigateNext runs after
        // 3 s.
        if (SplashConfigManager.shouldSkipSplash()) {
            handler.postDelayed(
                { navigateNext() },
                3000
            )
            return
        }

        var progress = 0
        SplashPreloader.preload(this)

        val progressBar: ProgressBar = findViewById(R.id.act_main_pb)
        progressBar.visibility = View.VISIBLE

        // Registered under id 100002, the same id navigateNext and onDestroy cancel; each tick
        // adds 1 to progress, and the bar is looked up again in case the view is gone.
        TimerManager.getInstance().schedule(
            object : ScheduledTask(100002, 10000L, 80) {
                override fun onTick(millisUntilFinished: Long) {
                    progress++
                    val pb = findViewById<ProgressBar?>(R.id.act_main_pb)
                    if (pb != null) {
                        pb.progress = progress
                    }
                }

                override fun onFinish() {
                }
            }
        )

        handler.postDelayed(
            { decideAndLoadAd() },
            delayMs
        )
    }

    private fun decideAndLoadAd() {
        // The flag reads true when nothing is stored and is cleared right away, so only the first
        // call ever sees true.
        firstLaunch = PrefsHelper.getBoolean(StringDecoder.decode(""), true)
        if (firstLaunch) {
            PrefsHelper.putBoolean(StringDecoder.decode(""), false)
        }
        val splashType = SplashConfigManager.getSplashAdType()
        val shouldShow = SplashConfigManager.shouldOpenFirstSplash()
        Logger3.log(StringDecoder.decode("") + splashType + StringDecoder.decode("") + shouldShow + StringDecoder.decode("") + firstLaunch)
        // Splash type 3 goes straight to navigation without loading any ad.
        if (splashType == 3) {
            navigateNext()
            return
        }
        // On a first launch, the ad is skipped unless the config allows a splash on first open.
        if (!SplashConfigManager.shouldOpenFirstSplash() && firstLaunch) {
            navigateNext()
            return
        }
        PrefsHelper.putBoolean(StringDecoder.decode(""), false)
        AdLoader.initAd(this)
        // Fallback: leave the splash if no ad has shown up within 7 seconds
        countDownTimer = object : CountDownTimer(7000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                navigateNext()
            }
        }.start()
        Logger3.log(StringDecoder.decode("") + splashType)
        // Only type 1 passes an ad unit id; every other type passes an empty string.
        val adUnitId = if (splashType == 1) StringDecoder.decode("") else ""
        // The screen label passed to the loader differs between first and later launches.
        val adLoaderScreen = if (firstLaunch) StringDecoder.decode("") else StringDecoder.decode("")
        val retryLoader = AdRetryLoader()
        val splashContainer = findViewById<RelativeLayout>(R.id.ad_container)
        retryLoader.loadAd(this, adLoaderScreen, adUnitId, splashContainer, object : AbstractAdTask() {
            // A loaded ad only stops the fallback timer; leaving the splash then waits for
            // onAdDismiss or onError.
            override fun onAdLoaded(adView: AdView?) {
                if (isFinishing) return
                countDownTimer?.let {
                    it.cancel()
                    countDownTimer = null
                }
                Logger3.log(StringDecoder.decode(""))
            }

            override fun onError(errorMsg: String?) {
                Logger3.log(StringDecoder.decode("") + errorMsg)
                countDownTimer?.let {
                    it.cancel()
                    countDownTimer = null
                }
                navigateNext()
            }

            override fun onAdDismiss() {
                Logger3.log(StringDecoder.decode(""))
                navigateNext()
            }

            override fun onAdClicked() {
            }
        })
    }

    /**
     * Single exit of the normal path; it also stops the progress task so the bar no longer
     * advances once the next screen is chosen.
     */
    private fun navigateNext() {
        if (navigated) return
        navigated = true
        TimerManager.getInstance().cancel(100002)

        // The first-enter flag defaults to true and is cleared below, so openMainActivity sends
        // only the very first enter to the VIP guide.
        val firstEnter = PrefsHelper.getBoolean(StringDecoder.decode(""), true)
        val shouldShowAd = SplashConfigManager.shouldShowSplashAd()
        Logger3.log(
            StringDecoder.decode("") + firstEnter +
                    StringDecoder.decode("") + shouldShowAd +
                    StringDecoder.decode("") + CoreConfigHelper.isAuditing()
        )
        PrefsHelper.putBoolean(StringDecoder.decode(""), false)

        // With shouldShowAd true the pay guide is skipped entirely; with false,
        // shouldShowForcePage decides between PayGuideActivity and the main path.
        if (shouldShowAd) {
            openMainActivity(firstEnter)
            return
        }

        // The receiver is registered before the pay guide opens so a later broadcast can resume
        // through checkLaunchTime; this branch does not call finish, so the splash stays open
        // meanwhile.
        if (SplashConfigManager.shouldShowForcePage()) {
            registerPayResultReceiver()
            val tag = StringDecoder.decode("")
            PayGuideActivity.launch(this, tag)
        } else {
            openMainActivity(firstEnter)
        }
    }

    private fun registerPayResultReceiver() {
        receiver = object : BroadcastReceiver() {
            override fun onReceive(ctx: Context?, intent: Intent?) {
                checkLaunchTime()
            }
        }
        SwitchManager.register(receiver!!)
    }

    private fun checkLaunchTime() {
        val appContext = AppContext3.getInstance()

        // A launch time of 0 triggers a report and a 3 s wait before startAdFlow; any other value
        // continues at once.
        if (appContext.getLaunchTime() == 0L) {
            AdReporter.report(null)
            handler.postDelayed(
                { startAdFlow() },
                3000
            )
        } else {
            startAdFlow()
        }
    }

    /**
     * Repeats the progress and ad loading of the first path for the pay-guide return, but every
     * exit calls openMainActivity directly with firstEnter false instead of going through
     * navigateNext.
     */
    private fun startAdFlow() {
        Logger3.log(StringDecoder.decode("") + SplashConfigManager.isVipAllowed())
        Logger3.log(StringDecoder.decode("") + SplashConfigManager.isVipChannel())
        Logger3.log(StringDecoder.decode("") + SwitchManager.getState())

        if (SplashConfigManager.shouldSkipSplash()) {
            openMainActivity()
            return
        }

        // progress restarts at 0 and the bar is reset, since the earlier task may already have
        // advanced it.
        var progress = 0
        findViewById<ProgressBar?>(R.id.act_main_pb)?.let { pb ->
            pb.progress = 0
        }
        SplashPreloader.preload(this)

        val progressBar: ProgressBar = findViewById(R.id.act_main_pb)
        progressBar.setVisibility(View.VISIBLE)

        // Reuses id 100002 so onDestroy still cancels this task.
        TimerManager.getInstance().schedule(
            object : ScheduledTask(100002, 10000L, 80) {
                override fun onTick(millisUntilFinished: Long) {
                    progress++
                    val pb = findViewById<ProgressBar?>(R.id.act_main_pb)
                    if (pb != null) {
                        pb.progress = progress
                    }
                }

                override fun onFinish() {
                }
            }
        )
        // Same ad unit rule as decideAndLoadAd: only type 1 gets an id.
        val splashType = SplashConfigManager.getSplashAdType()
        val retryLoader = AdRetryLoader()
        retryLoader.loadAd(
            this,
            if (firstLaunch) StringDecoder.decode("") else StringDecoder.decode(""),
            if (splashType == 1) StringDecoder.decode("") else "",
            findViewById<RelativeLayout>(R.id.ad_container),
            object : AbstractAdTask() {
                // As on the first path, a loaded ad only cancels any leftover fallback timer;
                // leaving waits for dismissal or error.
                override fun onAdLoaded(adView: AdView?) {
                    if (isFinishing) return
                    countDownTimer?.let {
                        it.cancel()
                        countDownTimer = null
                    }
                    Logger3.log(StringDecoder.decode(""))
                }

                override fun onError(errorMsg: String?) {
                    Logger3.log(StringDecoder.decode("") + errorMsg)
                    countDownTimer?.let {
                        it.cancel()
                        countDownTimer = null
                    }
                    openMainActivity()
                }

                override fun onAdDismiss() {
                    Logger3.log(StringDecoder.decode(""))
                    openMainActivity()
                }

                override fun onAdClicked() {
                }
            }
        )
    }

    /** On the first enter the VIP guide comes first; it goes on to MainActivity. */
    private fun openMainActivity(firstEnter: Boolean = false) {
        if (firstEnter) startActivity(Intent(this, VoiceVipGuideActivity::class.java))
        else MainActivity.launcher.start(this, 0)
        // finish runs after both branches so the splash does not remain in the back stack.
        finish()
    }

    /**
     * The hero starts transparent at 94% scale; the two animate() chains fade it in over 420 ms
     * and grow it to full size over 640 ms with a slight overshoot.
     */
    private fun animateSplashViews() {
        val hero = findViewById<ImageView?>(R.id.splash_hero)
        if (hero != null) {
            hero.alpha = 0f
            hero.scaleX = 0.94f
            hero.scaleY = 0.94f
            hero.animate()
                .alpha(1f)
                .setDuration(420)
                .setInterpolator(DecelerateInterpolator())
                .start()
            hero.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(640)
                .setInterpolator(OvershootInterpolator(0.88f))
                .start()
        }
        val dots = listOf<View>(
            findViewById(R.id.splash_dot_0),
            findViewById(R.id.splash_dot_1),
            findViewById(R.id.splash_dot_2)
        )
        // Cleared before refilling so a repeated call does not keep references to old animators.
        dotAnimators.clear()
        // Staggered pulsing of the three loading dots
        dots.forEachIndexed { i, dot ->
            dot.alpha = 0.45f
            val animator = ObjectAnimator.ofFloat(dot, View.ALPHA, 0.45f, 1f)
            animator.duration = 520
            animator.repeatMode = ValueAnimator.REVERSE
            animator.repeatCount = ValueAnimator.INFINITE
            // Start delays of 0, 180 and 360 ms for dots 0 to 2 make the pulse travel across them;
            // each loops 0.45 → 1 → 0.45 every 1040 ms.
            animator.startDelay = i * 180L
            animator.interpolator = AccelerateDecelerateInterpolator()
            dotAnimators.add(animator)
            animator.start()
        }
    }
}
