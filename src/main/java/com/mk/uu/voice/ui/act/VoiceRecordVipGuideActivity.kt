/*
 * Shows a promotional guide screen with an auto-cycling banner of three fixed images and two
 * buttons that lead onward or close the screen. A separate rectangle indicator is kept in step by
 * forwarding the banner's page events to it. initData builds and configures the banner, and
 * bindListeners wires the buttons. When SplashConfigManager reports either shouldSkipAd or
 * isChannelSplashAllowed, the go button opens VoiceRecordActivity and finishes this screen.
 * Otherwise it hands off to SwitchManager and leaves this screen open.
 */
package com.mk.uu.voice.ui.act

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.animation.shape.AppUtil
import com.youth.banner.listener.OnPageChangeListener
import app.animation.shape.SplashConfigManager
import app.animation.shape.StringLookup
import app.animation.shape.SwitchManager
import app.animation.shape.VipGuideContract
import app.animation.shape.VipGuidePresenter
import app.animation.shape.ViewClickListener
import com.mk.uu.voice.adapter.RecordGuideBannerAdapter
import com.mk.uu.voice.bean.RecordVipGuideBannerBean
import com.mk.uu.voice.change.R
import com.mk.uu.voice.common.base.BaseActivity
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator

class VoiceRecordVipGuideActivity :
    BaseActivity<VipGuidePresenter>(), VipGuideContract {

    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, VoiceRecordVipGuideActivity::class.java)
            // NEW_TASK allows a non-Activity context, and NO_ANIMATION plus
            // overridePendingTransition(0, 0) suppress the transition. The override is applied
            // only when the context is an Activity, since that method exists only on Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
            context.startActivity(intent)
            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }
        }
    }

    override fun initData() {
        super.initData()
        val bannerList: ArrayList<RecordVipGuideBannerBean> = arrayListOf()
        bannerList.add(RecordVipGuideBannerBean(R.mipmap.record_vip_guide1))
        bannerList.add(RecordVipGuideBannerBean(R.mipmap.record_vip_guide2))
        bannerList.add(RecordVipGuideBannerBean(R.mipmap.record_vip_guide3))

        // The indicator is given the page count (3 here) and position 0 before the banner starts,
        // so it can draw its segments before any page event arrives.
        findViewById<RectangleIndicator>(R.id.act_record_guide_list_indicator).onPageChanged(
            bannerList.size,
            0
        )
        findViewById<RectangleIndicator>(R.id.act_record_guide_list_indicator).postInvalidate()

        val banner = findViewById<Banner<RecordVipGuideBannerBean, RecordGuideBannerAdapter>>(R.id.act_record_guide_list_banner)
        val bannerAdapter = RecordGuideBannerAdapter(bannerList)
        // Auto-loop advances a page every 3000 ms with a 500 ms slide.
        banner.setLoopTime(3000L)
        banner.setScrollTime(500)
        banner.isAutoLoop(true)
        banner.setAdapter(bannerAdapter)
        // Forward the banner's page events to the separate indicator view.
        banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                findViewById<RectangleIndicator>(R.id.act_record_guide_list_indicator).onPageScrollStateChanged(
                    state
                )
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                findViewById<RectangleIndicator>(R.id.act_record_guide_list_indicator).onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            }

            override fun onPageSelected(position: Int) {
                findViewById<RectangleIndicator>(R.id.act_record_guide_list_indicator).onPageSelected(
                    position
                )
            }
        })
        // AppUtil converts the 4 dp corner radius into pixels, which the banner takes as a float.
        banner.setBannerRound(AppUtil.INSTANCE.dpToPx(this.applicationContext, 4f).toFloat())
        banner.start()
        // LAYER_TYPE_SOFTWARE makes this view draw through a software layer instead of hardware
        // acceleration.
        banner.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }


    override fun bindListeners() {
        findViewById<TextView>(R.id.voice_activity_vip_guide_go_vip).setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                // Either check being true is enough to go straight to recording and close the
                // guide. When both are false, SwitchManager is started and the guide is not
                // finished, so it stays behind the new screen.
                if(SplashConfigManager.shouldSkipAd()||SplashConfigManager.isChannelSplashAllowed()){
                    VoiceRecordActivity.start(this@VoiceRecordVipGuideActivity, StringLookup.decode(""))
                    finish()
                }else{
                    SwitchManager.start(this@VoiceRecordVipGuideActivity, StringLookup.decode(""))
                }
            }
        })
        findViewById<View>(R.id.voice_activity_vip_guide_close).setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                // Closing only finishes the guide; no result is set and no other screen is
                // started.
                this@VoiceRecordVipGuideActivity.finish()
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_voice_record_vip_guide
    }

    override fun createPresenter(): VipGuidePresenter {
        return VipGuidePresenter(this)
    }

    /**
     * Overridden with an empty body and no super call, so the base class's initView does not run
     * for this screen.
     */
    override fun initView() {
    }
}
