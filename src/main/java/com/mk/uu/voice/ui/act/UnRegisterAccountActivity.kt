/*
 * Shows an account-unregister screen whose action button stays inactive until a countdown,
 * scheduled in initView, finishes and calls setupCountdownButton to give it a label, background
 * and click handler. A click opens a confirmation dialog, and only its right button calls
 * unregister. unregister shows a loading indicator and asks PayManager to unregister the account.
 * Failure dismisses the loading with a toast, while success closes the screen after a two-second
 * delay. The countdown is held by the TimerManager singleton under id 100001, which onDestroy
 * cancels.
 */
package com.mk.uu.voice.ui.act

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.animation.shape.AppContext
import app.animation.shape.CommonTipsDialog
import app.animation.shape.ScheduledTask
import app.animation.shape.PayCallback
import app.animation.shape.PayManager
import app.animation.shape.SettingContract
import app.animation.shape.SettingPresenter
import app.animation.shape.StringLookup
import app.animation.shape.ToastHelper
import app.animation.shape.TimerManager
import com.mk.uu.voice.change.R
import com.mk.uu.voice.common.base.BaseActivity

class UnRegisterAccountActivity : BaseActivity<SettingPresenter>(), SettingContract,
    View.OnClickListener {
    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, UnRegisterAccountActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets start be called with a non-Activity context, such as the
            // application context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        val viewTitleText = findViewById<TextView>(R.id.view_common_title_bar_tv)
        viewTitleText.text = StringLookup.decode("")
        val timerManager = TimerManager.getInstance()
        // The unregister button only becomes usable once this countdown has run out.
        timerManager.schedule(object : ScheduledTask(100001, 10000, 1000) {
            @SuppressLint("")
            override fun onTick(l: Long) {
                // l is a Long divided by 1000 with integer division, so a tick value of 9500 shows
                // 9; the button is looked up by id on every tick.
                findViewById<TextView>(R.id.act_unregister_btn).text =
                    StringLookup.decode("") + l / 1000 + StringLookup.decode("")
            }

            override fun onFinish() {
                // setupCountdownButton is called only from here, so before the countdown finishes
                // the button has no click listener from this class.
                setupCountdownButton()
            }
        })
    }

    override fun bindListeners() {
        super.bindListeners()
        // Only the title-bar icon is routed to onClick, which finishes the screen; the unregister
        // button gets its own listener in setupCountdownButton.
        findViewById<View>(R.id.view_common_title_bar_iv).setOnClickListener(this)
    }

    fun unregister() {
        showLoading(StringLookup.decode(""), false)
        PayManager.unregisterAccount(object : PayCallback {
            override fun onFail(status: Int, error: String?) {
                dismissLoading()
                ToastHelper.showFallbackToast(StringLookup.decode(""))
            }

            override fun onSuccess(billingSource: String?, result: String?) {
                // Dismissing the loading, the toast and finish all wait 2000 ms on the app-wide
                // handler after a successful response.
                AppContext.get().handler().postDelayed(object : Runnable {
                    override fun run() {
                        dismissLoading()
                        ToastHelper.showFallbackToast(StringLookup.decode(""))
                        finish()
                    }
                }, 2000L)

            }
        })
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.view_common_title_bar_iv -> {
                    finish()
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        val timerManager = TimerManager.getInstance()
        // Same id that initView gave ScheduledTask, so this cancels that countdown.
        timerManager.cancel(100001)
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_unregister
    }

    override fun createPresenter(): SettingPresenter {
        return SettingPresenter(this)
    }

    fun setupCountdownButton() {
        val unregisterButton = findViewById<TextView>(R.id.act_unregister_btn)
        unregisterButton.text = StringLookup.decode("")
        findViewById<TextView>(R.id.act_unregister_btn).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                showConfirmDialog()
            }
        })
        findViewById<TextView>(R.id.act_unregister_btn).setBackgroundResource(R.drawable.shape_dialog_common_tips_right_bg)
    }

    fun showConfirmDialog() {
        CommonTipsDialog.showWithButtons(
            this,
            StringLookup.decode(""),
            StringLookup.decode(
                ""
            ),
            StringLookup.decode(""),
            StringLookup.decode(""),
            object :
                CommonTipsDialog.ActionListener {
                // Only the right button proceeds; onLeftClick has an empty body, so the left
                // button leaves the account as it is.
                override fun onRightClick() {
                    unregister()
                }

                override fun onLeftClick() {
                }
            })
    }
}
