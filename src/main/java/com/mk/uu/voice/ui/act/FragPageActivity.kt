/*
 * Hosts a single fragment chosen by an integer passed in the launch intent. launch stores the type
 * as an extra, and initData reads it back and maps type 1 to MeFragNew. The activity finishes
 * itself when the intent, the extra or the mapping is missing. After the fragment is added to the
 * container, AdThrottle is called with its default interval.
 */
package com.mk.uu.voice.ui.act

import android.content.Context
import android.content.Intent
import app.animation.shape.AdThrottle
import app.animation.shape.MainPresenter
import app.animation.shape.PageContract
import app.animation.shape.StringDecoder
import com.mk.uu.voice.change.R
import com.mk.uu.voice.common.base.BaseActivity
import com.mk.uu.voice.common.base.BaseFragment
import com.mk.uu.voice.ui.frag.MeFragNew

class FragPageActivity : BaseActivity<MainPresenter>(), PageContract {

    companion object {

        /**
         * 启动Activity
         */
        fun launch(context: Context, fragType: Int) {
            val intent = Intent(context, FragPageActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The extra key written here must match the one read in initData, or the type will
            // come back as -1.
            intent.putExtra(StringDecoder.decode(""), fragType)
            context.startActivity(intent)
        }
    }

    /**
     * Stays null unless the type maps to a fragment, which is how unknown types are detected.
     */
    private var currentFragment: BaseFragment<*>? = null
    override fun initData() {
        super.initData()
        if (intent == null) {
            finish()
            return
        }
        val type = intent.getIntExtra(StringDecoder.decode(""), -1)
        // -1 is the default returned when the extra is absent.
        if (type == -1) {
            finish()
            return
        }
        // Only type 1 is mapped; for example, type 2 leaves currentFragment null and the next
        // check finishes the page.
        if (type == 1) {
            currentFragment = MeFragNew()
        }
        if (currentFragment == null) {
            finish()
            return
        }
        // commitAllowingStateLoss commits even after state has been saved, accepting that this
        // transaction may be lost if the activity is recreated.
        supportFragmentManager.beginTransaction()
            .add(R.id.ld_act_frag_page_container, currentFragment!!)
            .show(currentFragment!!)
            .commitAllowingStateLoss()
        AdThrottle.showAdWithDefaultInterval(StringDecoder.decode(""))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_frag_page
    }

    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }
}
