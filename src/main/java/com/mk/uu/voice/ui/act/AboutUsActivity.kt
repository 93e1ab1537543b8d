/*
 * Shows the about screen. initView fills in the title and the app version. bindListeners routes
 * clicks from six views to onClick. onClick closes the page, opens WebViewActivity with two
 * looked-up strings, or passes a looked-up string to DeviceUtils2.openUri. SettingPresenter is
 * created with this activity as its view.
 */
package com.mk.uu.voice.ui.act

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.animation.shape.DeviceInfo2
import app.animation.shape.DeviceUtils2
import app.animation.shape.SettingContract
import app.animation.shape.SettingPresenter
import app.animation.shape.StringLookup
import com.mk.uu.voice.change.R
import com.mk.uu.voice.common.base.BaseActivity
import com.mk.uu.voice.common.ui.act.WebViewActivity

/**
 * 关于我们
 */
class AboutUsActivity : BaseActivity<SettingPresenter>(), SettingContract, View.OnClickListener {

    companion object Launcher {
        fun start(context: Context) {
            val starter = Intent(context, AboutUsActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets start() be called with a non-Activity context such as
            // the application.
            starter.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(starter)
        }
    }

    /**
     * 初始化 View
     */
    override fun initView() {
        // BaseActivity calls this after setContentView, so the title bar and version views already
        // exist.
        super.initView()
        (findViewById<View>(R.id.view_common_title_bar_tv) as TextView).text =
                StringLookup.lookup("")
        (findViewById<View>(R.id.act_about_us_app_version) as TextView).text =
                DeviceInfo2.getVersionName(this)
    }

    override fun bindListeners() {
        super.bindListeners()
        // The title bar arrow is wired here rather than through setTitleBar, and closes the page
        // in onClick.
        findViewById<View>(R.id.view_common_title_bar_iv).setOnClickListener(this)
        findViewById<View>(R.id.act_about_us_app_privacy).setOnClickListener(this)
        findViewById<View>(R.id.act_about_us_user_privacy).setOnClickListener(this)

        // Both contact views share one onClick branch.
        findViewById<View>(R.id.act_about_us_contact).setOnClickListener(this)
        findViewById<View>(R.id.act_about_us_contact_content).setOnClickListener(this)

        findViewById<View>(R.id.act_about_us_mian_ze).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        // Ids not listed below fall to the empty else branch and do nothing.
        when (v.id) {
            R.id.view_common_title_bar_iv -> finish()

            R.id.act_about_us_mian_ze -> WebViewActivity.start(
                    this,
                    StringLookup.lookup(""),
                    StringLookup.lookup("")
            )

            R.id.act_about_us_app_privacy -> WebViewActivity.start(
                    this,
                    StringLookup.lookup(""),
                    StringLookup.lookup("")
            )

            R.id.act_about_us_user_privacy -> WebViewActivity.start(
                    this,
                    StringLookup.lookup(""),
                    StringLookup.lookup("")
            )

            // Unlike the WebViewActivity branches, this passes no context, only the looked-up
            // string.
            R.id.act_about_us_contact, R.id.act_about_us_contact_content ->
                DeviceUtils2.openUri(StringLookup.lookup(""))

            else -> {
            }
        }
    }

    /**
     * A fixed layout ID, so BaseActivity never calls createContentView() for this screen.
     */
    override fun getLayoutId(): Int = R.layout.activity_about_us

    /**
     * 创建对应的 Presenter
     */
    override fun createPresenter(): SettingPresenter {
        // This activity is passed as the SettingContract view the presenter works with.
        return SettingPresenter(this)
    }
}
