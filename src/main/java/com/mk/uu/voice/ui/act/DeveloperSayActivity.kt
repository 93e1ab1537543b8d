/*
 * Static page with a title bar: initView sets the title text, and bindListeners routes the back
 * icon's clicks to onClick, which finishes the activity.
 */
package com.mk.uu.voice.ui.act

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.animation.shape.SettingContract
import app.animation.shape.SettingPresenter
import app.animation.shape.StringDecoder
import com.mk.uu.voice.change.R
import com.mk.uu.voice.common.base.BaseActivity

/**
 * 开发者的话
 */
class DeveloperSayActivity: BaseActivity<SettingPresenter>(), SettingContract,
    View.OnClickListener {

    companion object {

        /**
         * FLAG_ACTIVITY_NEW_TASK lets this be called with a non-Activity context, such as the
         * application context, without the start failing.
         */
        fun launch(context: Context){
            val intent = Intent(context,DeveloperSayActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.view_common_title_bar_tv).text = StringDecoder.decode("")
    }
    override fun bindListeners() {
        super.bindListeners()
        findViewById<View>(R.id.view_common_title_bar_iv).setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_developer_say
    }

    override fun createPresenter(): SettingPresenter {
        return SettingPresenter(this)
    }


    /**
     * Only the back icon is handled; a null view or any other id does nothing.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.view_common_title_bar_iv ->{
                finish()
            }
        }
    }
}
