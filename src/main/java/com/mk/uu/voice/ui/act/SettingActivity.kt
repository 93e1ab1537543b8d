/*
 * Shows a settings screen with a title bar back button and two account rows, all handled by a
 * single click listener. Both account rows first ask PayManager for the current user and only show
 * a toast when there is none. Otherwise logout opens a two-button confirmation dialog and
 * unregistering starts UnRegisterAccountActivity. Confirming logout shows a loading view and calls
 * PayManager.loadUser. Its callback dismisses the loading view and shows a toast, either at once
 * when a message arrives or one second later when the result is empty.
 */
package com.mk.uu.voice.ui.act

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.animation.shape.AppHolder
import app.animation.shape.CommonTipsDialog
import app.animation.shape.MessageCallback
import app.animation.shape.PayManager
import app.animation.shape.SettingContract
import app.animation.shape.SettingPresenter
import app.animation.shape.StringDecoder
import app.animation.shape.ToastHelper
import com.mk.uu.voice.change.R
import com.mk.uu.voice.common.base.BaseActivity

/**
 * 设置页面
 */
class SettingActivity : BaseActivity<SettingPresenter>(), SettingContract, View.OnClickListener  {

    companion object {
        fun start(c: Context) {
            val i = Intent(c, SettingActivity::class.java)
            // The new-task flag lets any Context, not only an Activity, open this screen.
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            c.startActivity(i)
        }
    }


    override fun getLayoutId(): Int = R.layout.activity_setting

    override fun createPresenter(): SettingPresenter = SettingPresenter(this)

    override fun initView() {
        super.initView()

        val tvTitle = findViewById<TextView>(R.id.view_common_title_bar_tv)
        tvTitle.text = StringDecoder.decode("")
    }

    override fun bindListeners() {
        super.bindListeners()
        // This activity is the listener for all three views, so onClick tells them apart by view
        // id.
        findViewById<View>(R.id.view_common_title_bar_iv).setOnClickListener(this)

        findViewById<LinearLayout>(R.id.act_setting_exit_login).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.act_setting_unregister_account).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        when (v?.id) {
            R.id.act_setting_exit_login -> {
                val user = PayManager.getUser()
                // A missing user stops the action with a toast; the unregister branch repeats the
                // same check.
                if (user == null) {
                    ToastHelper.showFallbackToast(StringDecoder.decode(""))
                } else {
                    showLogoutDialog()
                }
            }

            R.id.act_setting_unregister_account -> {
                val user = PayManager.getUser()
                if (user == null) {
                    ToastHelper.showFallbackToast(StringDecoder.decode(""))
                } else {
                    openUnregisterAccount()
                }
            }

            R.id.view_common_title_bar_iv -> {
                finish()
            }
        }
    }

    /**
     * 退出登录
     */
    fun showLogoutDialog() {

        // The four decoded strings are passed straight to the dialog; only the right button
        // carries behaviour.
        CommonTipsDialog.showWithButtons(
            this,
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            object : CommonTipsDialog.ActionListener {
                override fun onRightClick() {
                    showLoading(StringDecoder.decode(""), false)
                    // Each of the two callbacks dismisses the loading view before showing its
                    // toast.
                    PayManager.loadUser(object : MessageCallback {
                        override fun notifyMessage(message: String?) {
                            dismissLoading()
                            ToastHelper.showFallbackToast(StringDecoder.decode(""))
                        }

                        override fun notifyEmpty() {
                            // The empty case waits 1000 ms on the app-wide handler before
                            // dismissing, while the message case dismisses at once.
                            AppHolder.getInstance().getHandler().postDelayed(object : Runnable {
                                override fun run() {
                                    dismissLoading()
                                    ToastHelper.showFallbackToast(StringDecoder.decode(""))
                                }
                            }, 1000)
                        }
                    })
                }

                // Left-button clicks start no logout request.
                override fun onLeftClick() {
                }
            }
        )
    }

    /**
     * 注销账户
     */
    fun openUnregisterAccount() {
        UnRegisterAccountActivity.start(this)
    }
}
