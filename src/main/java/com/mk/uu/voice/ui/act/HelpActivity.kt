/*
 * Shows a help screen with two tabs of question rows and sends every click through one onClick
 * that switches on the view id. A tab click restyles both tab labels and passes the chosen section
 * to showHelpViews, which hides both sections before showing it. A question row reveals its answer
 * text and hides its arrow. Some rows open WebViewActivity, the contact link shows a toast and
 * opens a URI, and the VIP payment row also calls loadHelpData. Clicks only reach onClick once
 * bindListeners has registered this activity as the listener.
 */
package com.mk.uu.voice.ui.act

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.animation.shape.DeviceUtils2
import app.animation.shape.FloatVoiceListener
import app.animation.shape.HelpPresenter
import app.animation.shape.PayCallback
import app.animation.shape.PayManager
import app.animation.shape.StringDecoder
import app.animation.shape.ToastHelper
import com.mk.uu.voice.change.R
import com.mk.uu.voice.common.base.BaseActivity
import com.mk.uu.voice.common.ui.act.WebViewActivity

/**
 * The activity is the single View.OnClickListener for every bound view, and HelpPresenter is the
 * presenter type given to BaseActivity.
 */
class HelpActivity : BaseActivity<HelpPresenter>(), FloatVoiceListener, View.OnClickListener {

    companion object Launcher {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-Activity context.
         * Assigning flags replaces any flags already on the Intent.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, HelpActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_help

    /**
     * super.initView runs first, and then the shared title bar text is set to a decoded string.
     */
    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.view_common_title_bar_tv).apply {
            text = StringDecoder.decode("")
        }
    }

    /**
     * Each view registered here routes to onClick, which tells them apart only by id. A view that
     * is not registered here never reaches onClick, even if onClick has a branch for its id.
     */
    override fun bindListeners() {
        super.bindListeners()
        findViewById<View>(R.id.view_common_title_bar_iv).setOnClickListener(this)
        findViewById<TextView>(R.id.act_help_tab_other).setOnClickListener(this)
        findViewById<TextView>(R.id.act_help_tab_keyboard).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.act_help_app_phone_real).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.act_help_app_float_vip).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.act_help_app_real_record).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.act_help_app_record_tips).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.act_help_other_vip_pay).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.act_help_other_custom).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.act_help_other_not_found).setOnClickListener(this)
        findViewById<TextView>(R.id.act_help_contact_custom_tv).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.act_help_app_float_open_tips).setOnClickListener(this)
    }

    /**
     * A null view is ignored, and an id with no matching branch does nothing.
     */
    override fun onClick(v: View?) {
        v?.let {
            when(it.id) {
                R.id.view_common_title_bar_iv, R.id.act_help_tab_root->{
                    finish()
                }
                // Selecting a tab styles it as selected and the other as unselected, so exactly
                // one tab looks active after each tab click.
                R.id.act_help_tab_other ->{
                    findViewById<TextView>(R.id.act_help_tab_other).apply {
                        setTabStyle(this, true)
                    }

                    findViewById<TextView>(R.id.act_help_tab_keyboard).apply {
                        setTabStyle(this, false)
                    }
                    showHelpViews(findViewById<LinearLayout>(R.id.act_help_other_help))
                }
                R.id.act_help_tab_keyboard -> {
                    findViewById<TextView>(R.id.act_help_tab_keyboard).apply {
                        setTabStyle(this, true)
                    }

                    findViewById<TextView>(R.id.act_help_tab_other).apply {
                        setTabStyle(this, false)
                    }
                    showHelpViews(findViewById<LinearLayout>(R.id.act_help_keyboard_help))
                }
                // Expanding is one-way: the answer becomes visible and the arrow is removed, and
                // clicking the row again leaves it expanded. The row branches below follow the
                // same pattern.
                R.id.act_help_app_phone_real -> {
                    findViewById<TextView>(R.id.act_help_app_phone_real_title_answer).apply {
                        this.visibility = View.VISIBLE
                    }
                    findViewById<ImageView>(R.id.act_help_app_phone_real_title_arrow).apply {
                        visibility = View.GONE
                    }
                }
                R.id.act_help_app_float_vip -> {
                    findViewById<TextView>(R.id.act_help_app_float_vip_title_answer).apply {
                        this.visibility = View.VISIBLE
                    }
                    findViewById<ImageView>(R.id.act_help_app_float_vip_title_arrow).apply {
                        visibility = View.GONE
                    }
                }
                R.id.act_help_app_real_record -> {
                    findViewById<TextView>(R.id.act_help_app_real_record_title_answer).apply {
                        this.visibility = View.VISIBLE
                    }
                    findViewById<ImageView>(R.id.act_help_app_real_record_title_arrow).apply {
                        visibility = View.GONE
                    }
                }
                R.id.act_help_app_float_open_tips -> {
                    // Opens WebViewActivity with two decoded strings and does not change this
                    // screen's views.
                    WebViewActivity.start(this, StringDecoder.decode(""), StringDecoder.decode(""))
                }
                R.id.act_help_app_record_tips -> {
                    WebViewActivity.start(this, StringDecoder.decode(""), StringDecoder.decode(""))
                }
                // Besides expanding its answer, this row also starts loadHelpData.
                R.id.act_help_other_vip_pay -> {
                    findViewById<TextView>(R.id.act_help_other_vip_pay_answer).apply {
                        visibility = View.VISIBLE
                    }
                    findViewById<ImageView>(R.id.act_help_other_vip_pay_arrow).apply {
                        visibility = View.GONE
                    }
                    loadHelpData()
                }
                R.id.act_help_other_custom -> {
                    findViewById<TextView>(R.id.act_help_other_custom_answer).apply {
                        visibility = View.VISIBLE
                    }
                    findViewById<ImageView>(R.id.act_help_other_custom_arrow).apply {
                        visibility = View.GONE
                    }
                }
                R.id.act_help_other_not_found -> {
                    findViewById<TextView>(R.id.act_help_other_not_found_answer).apply {
                        visibility = View.VISIBLE
                    }
                    findViewById<ImageView>(R.id.act_help_other_not_found_arrow).apply {
                        visibility = View.GONE
                    }
                }
                // Shows the toast before handing a decoded URI to DeviceUtils2.openUri.
                R.id.act_help_contact_custom_tv ->{
                    ToastHelper.showToast(StringDecoder.decode(""))
                    DeviceUtils2.openUri(StringDecoder.decode(""))
                }
            }
        }
    }

    // Hides both help sections, then shows only the given views
    fun showHelpViews(vararg helpViews: View) {
        // Both sections are hidden by id first, so calling with no views leaves both hidden, and a
        // tab click ends with only its own section visible.
        findViewById<LinearLayout>(R.id.act_help_keyboard_help).apply { visibility = View.GONE }
        findViewById<LinearLayout>(R.id.act_help_other_help).apply { visibility = View.GONE }

        for(view in helpViews){
            view.visibility = View.VISIBLE
        }
    }

    /**
     * The selected flag chooses the tab background drawable and a decoded text color.
     * Color.parseColor throws if the decoded text is not a color format it accepts.
     */
    fun setTabStyle(textView: TextView, select: Boolean){
        if(select){
            textView.setTextColor(Color.parseColor(StringDecoder.decode("") ))
            textView.setBackgroundResource(R.drawable.shape_help_tab_select)
        } else{
            textView.setBackgroundResource(R.drawable.shape_help_tab_unselect)
            textView.setTextColor(Color.parseColor(StringDecoder.decode("") ))
        }
    }


    /**
     * Builds the presenter with this activity as its argument.
     */
    override fun createPresenter(): HelpPresenter = HelpPresenter(this)


    /**
     * Does nothing unless PayManager already holds a callback. Otherwise it shows a loading dialog
     * and replaces that callback with one that closes the loading dialog on both outcomes.
     */
    fun loadHelpData() {
        PayManager.getPayCallback() ?: return
        showLoading(StringDecoder.decode(""), false)
        PayManager.setPayCallback(
            object : PayCallback {
                // On failure, shows the message passed to onFail. The errorCode is not used.
                override fun onFail(errorCode: Int, msg: String?) {
                    dismissLoading()
                    ToastHelper.showToast(msg)
                }

                // On success, price and extra are ignored, and a fixed decoded message is shown
                // instead.
                override fun onSuccess(price: String?, extra: String?) {
                    dismissLoading()
                    ToastHelper.showToast(StringDecoder.decode(""))
                }
            }
        )
    }
}
