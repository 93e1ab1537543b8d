/*
 * Hosts the home screen and owns its startup and exit flow. During view setup it starts in-app
 * purchase setup through the presenter and asks AdThrottle to load and show an ad, whose close
 * event opens FreeAdDialog. Data setup then tints the status bar, fetches splash config and adds a
 * HomeFragment. A companion flag is set after that fragment is added and cleared in onDestroy.
 * Back presses use a two-second double-press window before a preference is written and the
 * activity finishes, and permission results and restarts are passed on to the held HomeFragment.
 */
package com.mk.uu.voice.ui.act

import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.animation.shape.AdConfig
import app.animation.shape.AdInfo
import app.animation.shape.AdThrottle
import app.animation.shape.AdCallback2
import app.animation.shape.FreeAdDialog
import app.animation.shape.MainContract
import app.animation.shape.MainPresenter
import app.animation.shape.PrefsHelper
import app.animation.shape.SplashConfigManager
import app.animation.shape.StatCounter
import app.animation.shape.StatusBar
import app.animation.shape.StringDecoder
import com.mk.uu.voice.change.R
import com.mk.uu.voice.common.base.BaseActivity
import com.mk.uu.voice.ui.frag.HomeFragment

class MainActivity : BaseActivity<MainPresenter>(), MainContract {

    companion object launcher {
        /**
         * Shared by every instance through the companion, so isRunning reports whichever of
         * initData or onDestroy ran last.
         */
        private var running = false

        fun isRunning(): Boolean {
            return running
        }

        fun start(c: Context, value: Int) {
            val i = Intent(c, MainActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets callers launch this from any Context, not only from an
            // Activity.
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            c.startActivity(i)
            StatCounter.saveNextCounter(StringDecoder.decode(""))
        }
    }

    private var homeFragment: HomeFragment? = null
    /**
     * Starts at zero, so the first press always lies far more than two seconds after it and shows
     * the hint.
     */
    private var lastBackPressTime: Long = 0

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun createPresenter(): MainPresenter = MainPresenter(this)


    override fun initView() {
        super.initView()

        getPresenter()?.initIAP()

        // Only onAdClosed acts, routing to restartApp; load, click and error events are ignored.
        AdThrottle.loadAndShow(
            StringDecoder.decode(""),
            0L,
            object : AdCallback2 {
                override fun onAdClosed() {
                    restartApp()
                }

                override fun onLoad(data: AdInfo) {
                }

                override fun onClick() {
                }

                override fun onError(message: String) {
                }
            }
        )

        // Runs as soon as loadAndShow returns, whatever the ad callbacks later report.
        AdConfig.getInstance().setEnabled(false)
    }

    override fun initData() {
        super.initData()

        StatusBar.setColor(this, getResources().getColor(R.color.app_base_bg_style_color))

        SplashConfigManager.fetchConfig(true)

        val fragment = HomeFragment()
        homeFragment = fragment
        // commitAllowingStateLoss lets the add go through even after state is saved, at the cost
        // of losing it if the activity is later restored.
        supportFragmentManager.beginTransaction()
            .add(R.id.ld_act_main_page_container, fragment)
            .show(fragment)
            .commitAllowingStateLoss()

        // Set last, so isRunning turns true only after the home fragment has been added.
        running = true
    }

    fun restartApp() {
        FreeAdDialog.canShow(this)
    }

    fun exitApp() {
        PrefsHelper.putBoolean(
            StringDecoder.decode(""),
            false
        )
        finish()
    }

    override fun onBackPressed() {
        handleBackPress()
    }

    // A second back press within two seconds exits, otherwise a hint is shown
    fun handleBackPress() {
        val currentTimeMillis = System.currentTimeMillis()
        // Presses at 10,000 and 11,500 ms are 1,500 apart, so the second exits; at 10,000 and
        // 12,500 the gap is 2,500, so the hint shows and the window restarts from 12,500.
        if (currentTimeMillis - lastBackPressTime > 2000) {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            lastBackPressTime = currentTimeMillis
        } else {
            exitApp()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        running = false
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Before initData creates the fragment, the null check drops the result.
        homeFragment?.handlePermissionResult(requestCode, permissions, grantResults)
    }

    override fun onRestart() {
        super.onRestart()
        // Runs each time the activity returns from the stopped state, so the fragment re-checks
        // its pending float enable then.
        homeFragment?.checkPendingFloatEnable()
    }
}
