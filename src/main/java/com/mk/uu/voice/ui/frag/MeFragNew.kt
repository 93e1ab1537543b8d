/*
 * Drives the "me" page: it shows login and VIP state, the VIP banner, the rating and ad-recommend
 * rows, and the version name, and it sends row taps to screens, dialogs and analytics events.
 * onResume calls refreshUi, which re-reads the ad-recommend toggle, user info, rating row and VIP
 * banner, so returning from another screen shows fresh state. initExtras does one-time setup and
 * ends by starting the ad flow, which maybeLoadAd throttles with timestamps kept in the companion
 * object and so shared by every instance. Logout posts a delayed refresh that onDestroyView
 * cancels.
 */
package com.mk.uu.voice.ui.frag

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.mk.uu.voice.change.R
import com.mk.uu.voice.common.base.BaseFragment
import com.mk.uu.voice.ui.act.AboutUsActivity
import com.mk.uu.voice.ui.act.ComplainReportActivity
import com.mk.uu.voice.ui.act.DeveloperSayActivity
import com.mk.uu.voice.ui.act.FeedBackActivity
import com.mk.uu.voice.ui.act.HelpActivity
import com.mk.uu.voice.ui.act.SettingActivity
import com.mk.uu.voice.ui.view.ToggleButton
import com.sdk.globals.payment.ui.StrokeTextView
import com.sdk.globals.payment.ui.XScaleTextView
import app.animation.shape.AdCooldownHelper
import app.animation.shape.AdLoader
import app.animation.shape.AdRecommendConfig
import app.animation.shape.AdSlotResolver
import app.animation.shape.AppContext
import app.animation.shape.AnalyticsLogger
import app.animation.shape.FloatPermissions
import app.animation.shape.DateFormatter
import app.animation.shape.Logger3
import app.animation.shape.MarketLauncher
import app.animation.shape.MeFragNewPresenter
import app.animation.shape.MeView
import app.animation.shape.MessageCallback
import app.animation.shape.NativeAdCallback
import app.animation.shape.NativeViewProvider
import app.animation.shape.CommonTipsDialog
import app.animation.shape.PayManager
import app.animation.shape.Router
import app.animation.shape.ScoreGuideDialog
import app.animation.shape.SplashConfigManager
import app.animation.shape.StringDecoder
import app.animation.shape.SuccessCallback
import app.animation.shape.ToastHelper
import app.animation.shape.UserManager
import app.animation.shape.VersionChecker

/**
 * Hosts the "me" screen; MeFragNewPresenter is created with this fragment as its view, and every
 * tappable row set up in initListeners is routed to onClick below.
 */
class MeFragNew : BaseFragment<MeFragNewPresenter>(),
    MeView, View.OnClickListener {
    @SuppressLint("")
    fun updateUserInfo() {
        // A null user selects the logged-out layout; any non-null user selects the logged-in
        // layout, whatever its VIP state.
        val userInfo = UserManager.currentUser()
        var faceRes = R.mipmap.me_page_user_not_login_head
        if (userInfo == null) {
            // 未登录状态
            requireView().findViewById<RelativeLayout>(R.id.me_frag_login_root)
                .setOnClickListener(LoginClickListener)
            requireView().findViewById<LinearLayout>(R.id.me_frag_login_view)
                .visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.me_frag_not_login_view)
                .visibility = View.VISIBLE
            // 未登录时隐藏"退出账号"按钮
            requireView().findViewById<TextView>(R.id.me_frag_logout_tv)
                .visibility = View.GONE
            requireView().findViewById<View>(R.id.me_frag_head_bg_view)
                .setBackgroundResource(R.drawable.shape_me_frag_head_bg_gray)
            // Muted text for logged-out state
            requireView().findViewById<TextView>(R.id.me_frag_login_view_vip_state)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.figma_text_muted
                    )
                )
        } else {
            // 登录状态
            requireView().findViewById<LinearLayout>(R.id.me_frag_login_view)
                .visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.me_frag_not_login_view)
                .visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.me_frag_login_root)
                .setOnClickListener(null)
            // 登录后显示"退出账号"按钮
            requireView().findViewById<TextView>(R.id.me_frag_logout_tv)
                .visibility = View.VISIBLE

            requireView().findViewById<View>(R.id.me_frag_head_bg_view)
                .setBackgroundResource(R.drawable.shape_me_frag_head_bg_purple)

            // The account row shows the raw userId, the same value openUserCenter copies to the
            // clipboard.
            requireView().findViewById<TextView>(R.id.frag_me_account)
                .text = userInfo.userId

            val vipState = requireView()
                .findViewById<TextView>(R.id.me_frag_login_view_vip_state)
            // The VIP line has three cases: the debug flag off, or the flag on with a non-VIP
            // user, both give muted text; only a VIP with the flag on gets gold text and
            // VIP-specific wording.
            if (!SplashConfigManager.isDebugEnabled()) {
                vipState.text = StringDecoder.decode("")
                requireView().findViewById<TextView>(R.id.me_frag_login_view_vip_state)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.figma_text_muted
                        )
                    )
            } else if (!UserManager.isVip()) {
                vipState.text = StringDecoder.decode("")
                requireView().findViewById<TextView>(R.id.me_frag_login_view_vip_state)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.figma_text_muted
                        )
                    )
            } else {
                // 是vip
                val vipInfo = userInfo.vipInfo!!
                // vipType 1 gets fixed text with no date; every other type shows an expiry date.
                if (vipInfo.vipType == 1) {
                    // 终身VIP
                    vipState.text = StringDecoder.decode("")
                } else {
                    // Adds the valid days, converted to milliseconds, to the open time; for
                    // example 30 days adds 30 × 86,400,000 = 2,592,000,000 ms.
                    val endTime =
                        vipInfo.vipOpenTime + vipInfo.vipValidDays * 24 * 60 * 60 * 1000L
                    val dateFormat =
                        DateFormatter.timeFormat
                    vipState.text = (StringDecoder.decode("") + dateFormat.format(endTime)
                            + StringDecoder.decode(""))
                }
                requireView().findViewById<TextView>(R.id.me_frag_login_view_vip_state)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.figma_vip_gold_text
                        )
                    )
            }
            faceRes = R.mipmap.me_page_user_login_head
        }
        // Both states load a local mipmap avatar circle-cropped by Glide; context!! requires the
        // fragment to be attached.
        Glide.with(context!!)
            .load(faceRes)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(requireView().findViewById<ImageView>(R.id.me_frag_user_head_iv))
    }
    /**
     * Re-reads all state that can change while the page is hidden; it runs from onResume and after
     * logout, and needs the view to exist, since every step calls requireView.
     */
    fun refreshUi() {
        requireView().findViewById<ToggleButton>(R.id.frag_me_ad_recommend_tb).setToggleState(
            AdRecommendConfig.instance().isEnabled
        )
        updateUserInfo()
        updateScoreTab()
        updateVipBanner()
    }
    /**
     * Sends every listed row to this fragment's onClick; the login header root is missing from
     * this list because updateUserInfo sets its listener according to login state.
     */
    override fun initListeners() {
        super.initListeners()
        requireView().findViewById<LinearLayout>(R.id.voice_mime_tab_score)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.voice_mime_tab_update)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.app_mime_tab_feed_back)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.voice_mime_tab_about_us)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.voice_mime_tab_setting)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.me_frag_item_vip_root_bg)
            .setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.voice_mime_tab_ad_recommend)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.me_frag_login_view)
            .setOnClickListener(this)
        requireView()
            .findViewById<View>(R.id.view_common_title_bar_iv)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.app_mime_tab_help)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.app_mime_tab_developer_say)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.app_mime_tab_tousu)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.me_page_fun_collection)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.me_page_fun_voice_way)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.me_page_fun_delay)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.me_frag_logout_tv)
            .setOnClickListener(this)
    }
    /**
     * The rating row and its divider are shown only if the score guide has not been hidden and a
     * market app is available; both are hidden otherwise.
     */
    fun updateScoreTab() {
        if (!ScoreGuideDialog.isScoreGuideHidden() && MarketLauncher.isAvailable()) {
            requireView().findViewById<LinearLayout>(R.id.voice_mime_tab_score).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.voice_mime_tab_score_line)
                .visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.voice_mime_tab_score).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.voice_mime_tab_score_line)
                .visibility = View.GONE
        }
    }
    /**
     * One-time view setup: VIP title gradient, ad-recommend row, title text and version label,
     * then initAds as the last step.
     */
    override fun initExtras() {
        super.initExtras()
        requireView().findViewById<StrokeTextView>(R.id.me_frag_item_vip_root_tv).setGradientColor(
            intArrayOf(
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode(""))
            )
        )
        // The ad-recommend row and its divider appear only when SplashConfigManager reports a
        // channel match.
        if (SplashConfigManager.isChannelMatched()) {
            requireView().findViewById<View>(R.id.voice_mime_tab_ad_recommend_line)
                .visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.voice_mime_tab_ad_recommend).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.voice_mime_tab_ad_recommend_line)
                .visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.voice_mime_tab_ad_recommend).visibility =
                View.GONE
        }
        requireView().findViewById<TextView>(R.id.view_common_title_bar_tv)
            .visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.view_common_title_bar_tv).text =
            getString(R.string.me_page_title)
        // If the package lookup throws, the version label is blanked instead of failing the setup;
        // a null versionName is formatted as an empty string.
        try {
            val packageInfo = requireContext().packageManager.getPackageInfo(
                requireContext().packageName, 0
            )
            val versionName = packageInfo.versionName
            requireView()
                .findViewById<TextView>(R.id.frag_me_version_tv)
                .text = getString(R.string.me_page_version_format, versionName ?: "")
        } catch (e: Exception) {
            requireView().findViewById<TextView>(R.id.frag_me_version_tv)
                .text = ""
        }
        initAds()
    }
    /**
     * Asks AdCooldownHelper for a throttled ad show using its default interval.
     */
    fun trackPageView() {
        AdCooldownHelper.showAdThrottled(StringDecoder.decode(""), AdCooldownHelper.getDefaultInterval())
    }
    /**
     * Dispatches by view id; most rows open a screen and log an analytics event, and ids not
     * listed here are ignored.
     */
    override fun onClick(view: View?) {
        view?.let {
            when(view.id){
                R.id.app_mime_tab_feed_back -> {
                    FeedBackActivity.start(activity!!)
                    AnalyticsLogger.onEvent(StringDecoder.decode(""))
                }

                R.id.app_mime_tab_tousu -> {
                    ComplainReportActivity.start(activity!!)
                    AnalyticsLogger.onEvent(StringDecoder.decode(""))
                }

                R.id.app_mime_tab_developer_say -> {
                    DeveloperSayActivity.launch(activity!!)
                    AnalyticsLogger.onEvent(StringDecoder.decode(""))
                }

                R.id.voice_mime_tab_about_us -> {
                    AboutUsActivity.start(activity!!)
                    AnalyticsLogger.onEvent(StringDecoder.decode(""))
                }

                R.id.voice_mime_tab_score -> {
                    // Re-checks the rating row once the dialog closes, so it can disappear if the
                    // guide was hidden from within the dialog.
                    ScoreGuideDialog.show(activity!!)
                        .setOnDismissListener {
                            updateScoreTab()
                        }
                    AnalyticsLogger.onEvent(StringDecoder.decode(""))
                }

                R.id.voice_mime_tab_update -> {
                    checkForUpdate()
                    AnalyticsLogger.onEvent(StringDecoder.decode(""))
                }

                R.id.voice_mime_tab_setting -> {
                    SettingActivity.start(activity!!)
                    AnalyticsLogger.onEvent(StringDecoder.decode(""))
                }

                R.id.me_frag_item_vip_root_bg -> {
                    // The VIP banner navigates through Router using the fragment's context and
                    // logs no event.
                    Router.navigate(requireContext(), StringDecoder.decode(""))
                }

                R.id.me_frag_login_view -> {
                    openUserCenter()
                }

                R.id.view_common_title_bar_iv -> {
                    // The title bar icon acts as back by finishing the host activity.
                    activity?.finish()
                }

                R.id.app_mime_tab_help -> {
                    // Help starts from the application context rather than the activity, and
                    // throws if that context is null.
                    HelpActivity.start(applicationContext!!)
                }

                R.id.voice_mime_tab_ad_recommend -> {
                    // Shows a two-button tips dialog whose body is the ad_recommend string
                    // resource; neither button does anything beyond the dialog's own handling.
                    CommonTipsDialog.showWithButtons(requireActivity(), StringDecoder.decode(""), getString(R.string.ad_recommend), "", StringDecoder.decode(""),
                            object : CommonTipsDialog.ActionListener {
                                override fun onRightClick() {
                                }
                                override fun onLeftClick() {
                                }
                            })
                }

                R.id.me_frag_logout_tv -> {
                    confirmLogout()
                }
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // Refreshing on every resume picks up login, VIP or settings changes made on other
        // screens.
        refreshUi()
    }
    override fun getLayoutId(): Int {
        return R.layout.ld_frag_me_new
    }
    /**
     * Kept in the companion object so the ad throttle holds across fragment instances for the life
     * of the process.
     */
    companion object {
        private var lastAdRequestTime = 0L
        private var lastAdLoadedTime = 0L
    }
    /**
     * Loads a native ad only when more than 10,000 ms have passed since the last request and more
     * than 30,000 ms since the last displayed ad; for example, a request at t=0 blocks another
     * until after t=10,000.
     */
    fun maybeLoadAd() {
        val now = System.currentTimeMillis()
        // Takes the absolute difference, so a timestamp that lies ahead of the current clock is
        // judged by its distance as well.
        val timeDeltaOnRequest = kotlin.math.abs(lastAdRequestTime - now)
        Logger3.log(StringDecoder.decode("") + timeDeltaOnRequest)
        if (timeDeltaOnRequest <= 10000) return
        val timeDeltaOnLoaded = kotlin.math.abs(lastAdLoadedTime - now)
        Logger3.log(StringDecoder.decode("") + timeDeltaOnLoaded)
        if (timeDeltaOnLoaded <= 30000) return
        val adUnitId = AdSlotResolver.resolveSlot(applicationContext, AdSlotResolver.slotId(applicationContext))
        // The request time is stamped before loading, so a failed or pending load still blocks new
        // requests for 10 s.
        lastAdRequestTime = now
        AdLoader.loadAd(applicationContext!!, adUnitId, 0, StringDecoder.decode(""),
            object : NativeAdCallback {
                override fun onAdLoaded(provider: NativeViewProvider) {
                    // The fragment's view may already be gone when the ad arrives
                    val adContainer = this@MeFragNew.view?.findViewById<RelativeLayout>(R.id.me_frag_ad_container)
                    if (adContainer != null) {
                        // The loaded time is stamped only when the ad is actually rendered, so an
                        // ad that arrives after the view is gone does not start the 30 s block.
                        lastAdLoadedTime = now
                        adContainer.visibility = View.VISIBLE
                        provider.renderInto(adContainer)
                    }
                }
                override fun onError(error: String) {
                    // On error the container is hidden if the view still exists; neither timestamp
                    // is reset.
                    val adContainer = this@MeFragNew.view?.findViewById<RelativeLayout>(R.id.me_frag_ad_container)
                    adContainer?.visibility = View.GONE
                }
                override fun onAdClicked() {
                }
            })
    }
    /**
     * Shows a toast with the true flag and checks for a new version; hideLoading runs only when
     * VersionChecker reports success.
     */
    fun checkForUpdate() {
        showToast(StringDecoder.decode(""), true)
        VersionChecker.checkUpdate(StringDecoder.decode(""), object : SuccessCallback {
            override fun onSuccess() {
                hideLoading()
            }
        })
    }
    /**
     * When SplashConfigManager says to skip the splash, neither the throttled ad show nor the
     * native ad load runs.
     */
    fun initAds() {
        if (SplashConfigManager.shouldSkipSplash()) {
            return
        }
        trackPageView()
        maybeLoadAd()
    }
    /**
     * The VIP banner is shown only when the debug flag is on, the same flag that gates the VIP
     * wording in updateUserInfo; its content is filled in only while it is visible.
     */
    fun updateVipBanner() {
        val debugMode = SplashConfigManager.isDebugEnabled()
        if (debugMode) {
            requireView().findViewById<LinearLayout>(R.id.me_frag_item_vip_root_bg).visibility =
                View.VISIBLE
            updateVipBannerContent()
        } else {
            requireView().findViewById<LinearLayout>(R.id.me_frag_item_vip_root_bg).visibility =
                View.GONE
        }
    }
    /**
     * Both branches show the same promo subtitle; VIP users get a paused button animation and no
     * benefits row, while other users get a running animation and the benefits row with its
     * divider.
     */
    fun updateVipBannerContent() {
        val isVip = UserManager.isVip()
        if (isVip) {
            requireView().findViewById<XScaleTextView>(R.id.me_frag_item_vip_root_btn).text =
                StringDecoder.decode("")
            requireView().findViewById<StrokeTextView>(R.id.me_frag_item_vip_root_tv).text =
                StringDecoder.decode("")
            requireView().findViewById<TextView>(R.id.me_frag_item_vip_root_tv_desc).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.me_frag_item_vip_root_tv_desc).text =
                getString(R.string.me_page_vip_subtitle_promo)
            requireView().findViewById<XScaleTextView>(R.id.me_frag_item_vip_root_btn).setPause(true)
            // Hide benefits row + divider for VIP
            requireView().findViewById<LinearLayout>(R.id.me_vip_benefits_row).visibility = View.GONE
            requireView().findViewById<View>(R.id.me_vip_benefits_divider).visibility = View.GONE
        } else {
            requireView().findViewById<StrokeTextView>(R.id.me_frag_item_vip_root_tv).text =
                StringDecoder.decode("")
            requireView().findViewById<TextView>(R.id.me_frag_item_vip_root_tv_desc).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.me_frag_item_vip_root_tv_desc).text =
                getString(R.string.me_page_vip_subtitle_promo)
            requireView().findViewById<XScaleTextView>(R.id.me_frag_item_vip_root_btn).text =
                StringDecoder.decode("")
            requireView().findViewById<XScaleTextView>(R.id.me_frag_item_vip_root_btn).setPause(false)
            // Show benefits row + divider for non-VIP
            requireView().findViewById<LinearLayout>(R.id.me_vip_benefits_row).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.me_vip_benefits_divider).visibility = View.VISIBLE
        }
    }
    /**
     * Holds the pending post-logout refresh so onDestroyView can remove it; if it ran after the
     * view was destroyed, refreshUi's requireView calls would throw.
     */
    private var logoutRefresh: Runnable? = null
    /**
     * Logout starts only from the right button of the confirmation dialog; the left button only
     * closes it.
     */
    fun confirmLogout() {
        CommonTipsDialog.showWithButtons(requireActivity(), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                object : CommonTipsDialog.ActionListener {
                    override fun onRightClick() {
                        showToast(StringDecoder.decode(""), false)
                        // Only the notifyEmpty path refreshes the page, and it does so 500 ms
                        // later on the main handler; notifyMessage hides loading and shows a toast
                        // but leaves the logged-in layout in place.
                        UserManager.logout(object : MessageCallback {
                            override fun notifyEmpty() {
                                AppContext.instance().mainHandler().postDelayed(object : Runnable {
                                    override fun run() {
                                        hideLoading()
                                        ToastHelper.showFallbackToast(StringDecoder.decode(""))
                                        refreshUi()
                                    }
                                }.also { logoutRefresh = it }, 500)
                            }
                            override fun notifyMessage(message: String?) {
                                hideLoading()
                                ToastHelper.showFallbackToast(StringDecoder.decode(""))
                            }
                        })
                    }
                    override fun onLeftClick() {
                    }
                })
    }
    /**
     * Copies the user id to the clipboard and shows a toast only when PayManager reports a login;
     * otherwise it returns silently. It assumes that state implies UserManager has a non-null
     * current user.
     */
    fun openUserCenter() {
        if (PayManager.isLoggedIn()) {
            val userId = UserManager.currentUser()!!.userId
            FloatPermissions.copyToClipboard(userId)
        } else {
            return
        }
        ToastHelper.showFallbackToast(StringDecoder.decode(""))
    }
    /**
     * Binds the presenter to this fragment as its MeView.
     */
    override fun createPresenter(): MeFragNewPresenter {
        return MeFragNewPresenter(this)
    }
    /**
     * Cancels the delayed logout refresh before the view is torn down.
     */
    override fun onDestroyView() {
        logoutRefresh?.let { AppContext.instance().mainHandler().removeCallbacks(it) }
        super.onDestroyView()
    }
}
