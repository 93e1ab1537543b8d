/*
 * Builds the home screen: a pager of voice categories with custom tabs, a horizontal
 * recommendation row, pull to refresh, and a toggle for the floating window. initData asks the
 * presenter to load data, and the presenter answers through the HomeView callbacks:
 * onVoiceListLoaded, showRecommend and hideRecommend. loadVoiceList fills pageFragments, tabTitles
 * and voiceList at the same indexes; the pager adapter and the tab views then read them by
 * position. The float toggle checks permissions in sequence before setFloatWindowEnabled runs.
 * pendingFloatEnable links a permission request to checkPendingFloatEnable, which finishes the
 * enable once overlay permission is present. Every view getter looks its view up by id on rootView
 * each time it is read.
 */
package com.mk.uu.voice.ui.frag

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.mk.uu.voice.ui.view.ToggleButton
import com.mk.uu.voice.ui.view.VipGuideBtnView
import com.mk.uu.voice.adapter.HomeRecommendVoiceAdapter
import com.mk.uu.voice.bean.VoiceDataBean
import com.mk.uu.voice.bean.VoiceMainPageBean
import com.mk.uu.voice.bean.VoiceRecommendData
import com.mk.uu.voice.change.R
import com.mk.uu.voice.common.base.BaseFragment
import com.mk.uu.voice.ui.act.FragPageActivity
import com.mk.uu.voice.ui.act.HelpActivity
import com.mk.uu.voice.ui.act.MineCollectionActivity
import com.mk.uu.voice.ui.act.VoiceRecordActivity
import com.mk.uu.voice.ui.decoration.HorizontalSpacingItemDecoration
import com.mk.uu.voice.ui.service.ProcessProtectService
import app.animation.shape.HomePresenter
import app.animation.shape.HomeView
import app.animation.shape.SafeClickListener
import app.animation.shape.CommonTipsDialog
import app.animation.shape.FirstTimeFlags
import app.animation.shape.DeviceFlags
import app.animation.shape.AnalyticsLogger
import app.animation.shape.PrefsHelper
import app.animation.shape.AppLifecycleMonitor
import app.animation.shape.SwitchManager
import app.animation.shape.PermissionChecker
import app.animation.shape.PermissionRequester
import app.animation.shape.SplashConfigManager
import app.animation.shape.StatsReporter
import app.animation.shape.Logger4
import app.animation.shape.ToastHelper
import app.animation.shape.StringLookup
import app.animation.shape.FloatPermissionDialog
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import kotlin.math.min

/**
 * 首页
 */
class HomeFragment : BaseFragment<HomePresenter>(), HomeView {
    /**
     * Created once, by setupPagerAdapter on the first list load; later loads only call
     * notifyDataSetChanged on it.
     */
    private var pagerAdapter: FragmentStatePagerAdapter? = null
    /**
     * Cleared and refilled in place on each load, so the adapter built over it sees the new pages;
     * index i matches tabTitles[i] and voiceList[i].
     */
    private var pageFragments: ArrayList<Fragment>? = null
    /**
     * Replaced by a new list on each load; reading it before the first loadVoiceList throws, since
     * it is lateinit.
     */
    private lateinit var tabTitles: ArrayList<String>
    /**
     * Kept so createTabView can read the vipType of the category at a tab's index.
     */
    private var voiceList: List<VoiceMainPageBean.VoiceListBean>? = null

    /**
     * Last offset reported by the AppBarLayout: 0 when fully expanded, negative once partly
     * collapsed.
     */
    private var appBarOffset = 0
    private var agreementAccepted = false
    /**
     * Set before overlay permission is requested, and cleared by checkPendingFloatEnable once that
     * permission is present.
     */
    private var pendingFloatEnable = false

    /**
     * Each getter searches rootView on every access, so these work only once the root view has
     * been inflated.
     */
    private val frag_home_float_tb get() = rootView.findViewById<ToggleButton>(R.id.frag_home_float_tb)
    private val home_me_entrance get() = rootView.findViewById<View>(R.id.home_me_entrance)
    private val home_top_vip get() = rootView.findViewById<View>(R.id.home_top_vip)
    private val home_top_me_voice get() = rootView.findViewById<View>(R.id.home_top_me_voice)
    private val frag_home_voice_change get() = rootView.findViewById<View>(R.id.frag_home_voice_change)
    private val home_top_mianze_root get() = rootView.findViewById<View>(R.id.home_top_mianze_root)
    private val home_tile_use_tutorial get() = rootView.findViewById<View>(R.id.home_tile_use_tutorial)
    private val home_tile_float_intro get() = rootView.findViewById<View>(R.id.home_tile_float_intro)
    private val main_home_voice get() = rootView.findViewById<View>(R.id.main_home_voice)
    private val voice_fragment_voice_srl get() = rootView.findViewById<SwipeRefreshLayout>(R.id.voice_fragment_voice_srl)
    private val appBarLayout get() = rootView.findViewById<AppBarLayout>(R.id.appBarLayout)
    private val coordinatorLayout get() = rootView.findViewById<View>(R.id.coordinatorLayout)
    private val main_vip_guide_view get() = rootView.findViewById<VipGuideBtnView>(R.id.main_vip_guide_view)
    private val home_frag_voice_list_vp get() = rootView.findViewById<ViewPager>(R.id.home_frag_voice_list_vp)
    private val home_frag_voice_list_tl get() = rootView.findViewById<TabLayout>(R.id.home_frag_voice_list_tl)
    private val home_recommend_root get() = rootView.findViewById<View>(R.id.home_recommend_root)
    private val home_recommend_rlv get() = rootView.findViewById<RecyclerView>(R.id.home_recommend_rlv)


    override fun getLayoutId() = R.layout.frag_home_page

    /**
     * Both loads run without waiting on each other; results come back through onVoiceListLoaded,
     * showRecommend or hideRecommend.
     */
    override fun initData() {
        super.initData()
        presenter?.loadMainPage()
        presenter?.loadRecommend()
    }


    /**
     * The toggle starts on only when the stored allow flag and the overlay check both hold, so a
     * revoked overlay permission shows it as off.
     */
    private fun initFloatToggle() {
        val isAllowed = DeviceFlags.isFloatAllowed()
        val status = StatsReporter.getInstance().isFloatShown(applicationContext)
        frag_home_float_tb.setToggleState(isAllowed && status)

        frag_home_float_tb.setClickListener(ToggleStateLogger)
        Logger4.d(StringLookup.lookup(""), StringLookup.lookup("") + isAllowed)
        // The lambda's isAllowed shadows the outer one and holds the state being requested;
        // returning false rejects the change and true accepts it.
        frag_home_float_tb.setOnStateChangedListener{ isAllowed->

            if (!SwitchManager.instance.isEnabled) {
                return@setOnStateChangedListener false
            }
            // When the broad check fails, the user gets a toast and the permission page, and the
            // toggle keeps its old state.
            if (!PermissionChecker.checkAll()) {
                ToastHelper.showFallbackToast(StringLookup.lookup(""))
                SwitchManager.instance.openPermissionPage(applicationContext, StringLookup.lookup(""))
                return@setOnStateChangedListener false
            }
            val isAudioGranted =
                ContextCompat.checkSelfPermission(applicationContext, StringLookup.lookup("")) == PackageManager.PERMISSION_GRANTED
            val status = StatsReporter.getInstance().isFloatShown(applicationContext)
            // A missing audio or overlay permission starts the request flow instead of switching;
            // the window is turned on later, through handlePermissionResult and
            // checkPendingFloatEnable.
            if (!isAudioGranted || !status) {
                requestFloatPermissionFlow(isAudioGranted, status)
                return@setOnStateChangedListener false
            }
            Logger4.d(StringLookup.lookup(""), StringLookup.lookup("") + isAllowed + StringLookup.lookup("") + status)
            if (isAllowed && !status) {
                StatsReporter.getInstance().requestOverlayPermission(activity)
                return@setOnStateChangedListener false
            }
            // Both permissions are present here, so the requested state is applied at once and
            // kept by returning true.
            setFloatWindowEnabled(isAllowed)
            return@setOnStateChangedListener true
        }
    }

    override fun initListeners() {
        super.initListeners()

        home_me_entrance.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                // 打开我的界面
                FragPageActivity.launch(applicationContext, 1)
            }
        })

        home_top_vip.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                SwitchManager.instance.openPage(StringLookup.lookup(""))
            }
        })

        home_top_me_voice.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                MineCollectionActivity.start(applicationContext)
            }
        })
        frag_home_voice_change.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                // On first use the record screen opens only after the tip dialog is confirmed.
                runIfAllowed {
                    VoiceRecordActivity.start(
                        applicationContext,
                        StringLookup.lookup("")
                    )
                }
            }
        })

        // Once the banner has been dismissed, the flag stored by the tap handler below keeps it
        // hidden on later launches.
        if (PrefsHelper.getBoolean(StringLookup.lookup(""), false)) {
            home_top_mianze_root.visibility = View.GONE
        }

        home_top_mianze_root.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                home_top_mianze_root.visibility = View.GONE
                PrefsHelper.putBoolean(StringLookup.lookup(""), true)
            }
        })

        home_tile_use_tutorial.setOnClickListener {
            HelpActivity.start(applicationContext)
        }
        home_tile_float_intro.setOnClickListener {
            HelpActivity.start(applicationContext)
        }

        // Setting any click listener makes the view clickable, so taps on it are consumed without
        // doing anything.
        main_home_voice.setOnClickListener(NoOpClickListener)
    }

    override fun initExtras() {
        super.initExtras()
        voice_fragment_voice_srl.setColorSchemeColors(Color.parseColor(StringLookup.lookup("")))
        // Refresh reloads only the category list, not the recommendations; onVoiceListLoaded stops
        // the spinner.
        voice_fragment_voice_srl.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            presenter?.loadMainPage()
        })
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset -> appBarOffset = verticalOffset })
        // Returning true blocks the refresh gesture. If the bar is collapsed by 120 px,
        // appBarOffset is -120 with a positive scroll range, so a pull expands the bar instead of
        // refreshing. At offset 0 the view tree decides; child!! expects SwipeRefreshLayout to
        // pass its target.
        voice_fragment_voice_srl.setOnChildScrollUpCallback(object : SwipeRefreshLayout.OnChildScrollUpCallback {
            override fun canChildScrollUp(parent: SwipeRefreshLayout, child: View?): Boolean {
                if (appBarLayout.totalScrollRange > 0 && appBarOffset < 0) return true
                return canScrollUpRecursively(child!!)
            }
        })

        initFloatToggle()

        // Closing the guide changes its visibility, so the padding is recomputed then; the direct
        // call sets it for the first layout.
        main_vip_guide_view.setOnCloseListener(Runnable
        { updateListPadding() })
        updateListPadding()


    }

    /**
     * The guide is hidden with no click handler while a splash ad should show; otherwise it is
     * visible and opens the VIP page. The padding follows either way.
     */
    private fun updateVipGuide() {
        // 如果状态是显示就显示，不显示就隐藏
        if (main_vip_guide_view == null) return
        if (SplashConfigManager.shouldShowSplashAd()) {
            main_vip_guide_view.visibility = View.GONE
            main_vip_guide_view.setOnClickListener(null)
        } else {
            main_vip_guide_view.visibility = View.VISIBLE
            main_vip_guide_view.setOnClickListener(VipGuideClickListener)
        }
        updateListPadding()
    }


    /**
     * The bottom padding uses one dimension while the VIP guide is visible and another when it is
     * not, keeping the end of the list clear of the guide.
     */
    fun updateListPadding()
    {
        val bottom: Int
        if (main_vip_guide_view.visibility == View.VISIBLE) bottom =
            resources.getDimensionPixelSize(R.dimen.home_bottom_voice_list_scroll_inset_vip)
        else bottom = resources.getDimensionPixelSize(R.dimen.home_bottom_voice_list_scroll_inset_no_vip)

        coordinatorLayout.setPadding(
            coordinatorLayout.paddingLeft,
            coordinatorLayout.paddingTop,
            coordinatorLayout.paddingRight,
            bottom
        )
    }

    /**
     * 加载语音
     */
    fun loadVoiceList(data: List<VoiceMainPageBean.VoiceListBean>) {
        // Builds one VoicePageListFragment and one title per category, in data order. The code
        // below reads index 0, so data must hold at least one category.
        voiceList = data
        tabTitles = ArrayList()
        if (pageFragments == null) {
            pageFragments = ArrayList()
        }
        pageFragments!!.clear()


        for (voiceListBean in data) {
            pageFragments!!.add(VoicePageListFragment.newInstance(voiceListBean.voiceOneUrl,voiceListBean.voiceOneId, voiceListBean.vipType))

            tabTitles.add(voiceListBean.voiceOneName)
        }
        // Only the first load creates the adapter; later ones notify it, and because
        // getItemPosition returns POSITION_NONE, every page is dropped and built again.
        if (pagerAdapter == null) {
            setupPagerAdapter()
        } else {
            pagerAdapter!!.notifyDataSetChanged()
        }
        // Runs on every load, binding the tabs to the pager again and giving each tab a fresh
        // custom view.
        initHotTabLayout()
    }

    private fun setupPagerAdapter() {
        // The adapter reads pageFragments and tabTitles through the fields when called, so it
        // always sees the latest load.
        pagerAdapter = object : FragmentStatePagerAdapter(childFragmentManager) {
            override fun getCount(): Int = pageFragments!!.size
            override fun getItem(position: Int): Fragment = pageFragments!![position]
            override fun getPageTitle(position: Int): CharSequence = tabTitles[position]
            // POSITION_NONE makes each notifyDataSetChanged discard the current pages, so a
            // refresh shows the new fragments rather than cached ones.
            override fun getItemPosition(`object`: Any): Int {
                return PagerAdapter.POSITION_NONE
            }
        }
        home_frag_voice_list_vp.adapter = pagerAdapter
    }

    /**
     * 热门tab页，页面变化监听
     */
    private inner class HotTabPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        /**
         * The cast holds because loadVoiceList adds only VoicePageListFragment pages.
         */
        override fun onPageSelected(position: Int) {
            (pageFragments?.get(position) as VoicePageListFragment).setStatusBar()
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    /**
     * 初始化热门tab页
     */
    private fun initHotTabLayout() {
        home_frag_voice_list_vp.addOnPageChangeListener(HotTabPageChangeListener())
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so custom views can
        // only be attached after it.
        home_frag_voice_list_tl.setupWithViewPager(home_frag_voice_list_vp)

        for (i in 0 until tabTitles.size) {
            val tab: TabLayout.Tab? = home_frag_voice_list_tl.getTabAt(i)
            if (tab != null) {
                tab.setCustomView(createTabView(i))
            }
        }
        // The selected and unselected styling here matches the initial styling set in
        // createTabView.
        home_frag_voice_list_tl.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) {
                    return
                }
                val customView: View? = tab.customView
                if (customView != null) {
                    val tvTitle: TextView = customView.findViewById<TextView>(R.id.voice_view_layout_voice_list_tv_title)
                    val flTitle: View = customView.findViewById<View>(R.id.voice_view_layout_voice_list_root)
                    flTitle.setBackgroundResource(R.drawable.shape_home_tb_title_select)

                    tvTitle.setTextColor(Color.parseColor(StringLookup.lookup("")))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val customView: View? = tab!!.customView
                if (customView != null) {
                    val tvTitle: TextView = customView.findViewById<TextView>(R.id.voice_view_layout_voice_list_tv_title)
                    val flTitle: View = customView.findViewById<View>(R.id.voice_view_layout_voice_list_root)
                    flTitle.setBackgroundResource(R.drawable.shape_home_tb_title_unselect)
                    tvTitle.setTextColor(ContextCompat.getColor(applicationContext, R.color.figma_text_muted))
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // 重新选择
            }
        })
        // Keeps up to two pages alive on each side of the current one: 5 categories give 2, and 1
        // category gives 1.
        home_frag_voice_list_vp.offscreenPageLimit = min(pageFragments!!.size, 2)
        //设置默认选中第一个
        home_frag_voice_list_vp.currentItem = 0
        (pageFragments?.get(0) as VoicePageListFragment).setStatusBar()

    }

    /**
     * The presenter is bound to this fragment as its HomeView, which receives the load results.
     */
    override fun createPresenter(): HomePresenter {
        return HomePresenter(this)
    }


    /**
     * 递归判断当前 View 树中是否有子控件可以向上滚动
     *
     * return true   子控件可以向上滚动，不触发下拉刷新
     * return false  可以触发下拉刷新
     */
    fun canScrollUpRecursively(view: View): Boolean {
        // 如果当前 View 是 ViewPager，只检查其中的列表 RecyclerView
        if (view is ViewPager) {
            // For a pager, only the list RecyclerView found inside each child page counts; the
            // pager itself and any other views in a page are not checked.
            val childCount = view.childCount;
            for (i in 0..<childCount) {
                val child = view.getChildAt(i);
                val recyclerView = findRecyclerView(child);
                if (recyclerView != null && ViewCompat.canScrollVertically(recyclerView, -1)) {
                    return true
                }
            }
            return false;
        } else if (ViewCompat.canScrollVertically(view, -1)) {
            // 判断当前 View 是否可以向上滚动
            return true
        }

        // 递归检查当前 ViewGroup 的子控件
        if (view is ViewGroup) {
            // Other ViewGroups are searched depth first, and the search stops at the first child
            // that can scroll up.
            for (i in 0..(if (view.childCount == null) 0 else view.childCount) - 1) {
                val child = view.getChildAt(i)
                if (canScrollUpRecursively(child)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Depth-first search that returns the first RecyclerView with the page list id, or null if the
     * subtree has none.
     */
    private fun findRecyclerView(view: View): RecyclerView? {
        if (view is RecyclerView && view.getId() == R.id.voice_fragment_voice_page_list_rl) {
            return view;
        }
        if (view is ViewGroup) {
            val childrenCount = view.childCount;
            for (i in 0..<childrenCount) {
                val childView = view.getChildAt(i);
                val recyclerView = findRecyclerView(childView);
                if (recyclerView != null) {
                    return recyclerView;
                }
            }
        }
        return null;
    }

    /**
     * Ends the refresh spinner and re-enables the pull gesture before the pages are rebuilt.
     */
    override fun onVoiceListLoaded(data: List<VoiceMainPageBean.VoiceListBean>) {
        voice_fragment_voice_srl.isRefreshing = false //关闭刷新动画
        voice_fragment_voice_srl.isEnabled = true //启用下拉刷新
        loadVoiceList(data)
    }


    /**
     * Returns true when the block ran at once and false when it waits on the dialog. The dialog
     * cannot be cancelled, and the left button leaves the first-time flag unset, so the tip
     * appears again next time.
     */
    fun runIfAllowed(block: Runnable): Boolean {
        // 首次使用时先弹出提示，确认后再执行
        if (FirstTimeFlags.isFirstTime(StringLookup.lookup(""))) {
            CommonTipsDialog.showWithButtons(
                activity, StringLookup.lookup(""), StringLookup.lookup(""),
                "", StringLookup.lookup(""), object : CommonTipsDialog.ActionListener {
                    override fun onRightClick() {
                        FirstTimeFlags.markDone(StringLookup.lookup(""))
                        block.run()
                    }

                    override fun onLeftClick() {
                    }
                }).setCancelable(false)
            return false
        }
        block.run()
        return true
    }

    /**
     * 加载标题
     */
    @SuppressLint("InflateParams")
    private fun createTabView(position: Int): View {
        val tabLayout: TabLayout = home_frag_voice_list_tl
        val inflater = LayoutInflater.from(tabLayout.context)
        val tabView =
            inflater.inflate(R.layout.voice_view_layout_voice_list_title, null)
        val rlTitle = tabView.findViewById<View>(R.id.voice_view_layout_voice_list_root)
        val tvTitle = tabView.findViewById<TextView>(R.id.voice_view_layout_voice_list_tv_title)
        val voiceSymbol: ImageView = tabView.findViewById<ImageView>(R.id.voice_view_layout_voice_list_symbol)
        tvTitle.text = tabTitles[position]
        if (voiceList != null) {

            // The symbol shows only for categories with vipType 1, and only while isVipAllowed is
            // false.
            if (voiceList!![position].vipType == 1) {
                if (!SplashConfigManager.isVipAllowed()) voiceSymbol.visibility = View.VISIBLE
                else voiceSymbol.visibility = View.GONE
            } else {
                voiceSymbol.visibility = View.GONE
            }
        }

        //设置默认选中

        if (position == 0) {
            // Position 0 starts styled as selected, matching the pager's default current item of
            // 0.
            rlTitle.setBackgroundResource(R.drawable.shape_home_tb_title_select)
            tvTitle.setTextColor(Color.parseColor(StringLookup.lookup("")))
        } else {
            rlTitle.setBackgroundResource(R.drawable.shape_home_tb_title_unselect)
            tvTitle.setTextColor(ContextCompat.getColor(applicationContext, R.color.figma_text_muted))
        }
        return tabView
    }

    /**
     * Marks every item with bsqitemType 2, sorts locked items first, then binds a fresh adapter to
     * the horizontal list.
     */
    override fun showRecommend(data: VoiceRecommendData) {
        home_recommend_root.visibility = View.VISIBLE
        val voiceOneListBeans: MutableList<VoiceDataBean.VoiceListBean.VoiceOneListBean> = data.voiceOneList

        for (binItem in voiceOneListBeans) {
            binItem.bsqitemType = 2
        }
        // Read once, so every comparison in the sort uses the same VIP state.
        val hasVip = PermissionChecker.hasVip()

        // Collections.sort稳定排序
        // 需要vip且不可用的，排在前面，可直接使用的，排在后面
        try {
            // Collections.sort is stable, so each group keeps its received order. For A allowed, B
            // locked, C allowed, D locked, the result is B, D, A, C.
            Collections.sort(voiceOneListBeans, object : Comparator<VoiceDataBean.VoiceListBean.VoiceOneListBean> {
                override fun compare(a: VoiceDataBean.VoiceListBean.VoiceOneListBean, b: VoiceDataBean.VoiceListBean.VoiceOneListBean): Int {
                    val aIsSkippable = isBeanAllowed(a, hasVip)
                    val bIsSkippable = isBeanAllowed(b, hasVip)

                    if ((aIsSkippable && bIsSkippable) || (!aIsSkippable && !bIsSkippable)) {
                        return 0
                    }
                    return if (aIsSkippable) 1 else -1
                }
            })
        } catch (e: java.lang.Exception) {
            // A failing sort is logged and the list is still bound below.
            Logger4.e(StringLookup.lookup("") + e.message)
            e.printStackTrace()
        }

        // 每列之间空隙
        while (home_recommend_rlv.itemDecorationCount > 0) home_recommend_rlv.removeItemDecorationAt(0)
        // The loop above removes earlier decorations, so repeated calls add the spacing only once.
        val spacing = resources.getDimensionPixelSize(R.dimen.home_recommend_grid_gap)
        home_recommend_rlv.addItemDecoration(HorizontalSpacingItemDecoration(spacing))
        // activity!! requires the fragment to be attached when the recommendations arrive.
        val homeRecommendVoiceAdapter = HomeRecommendVoiceAdapter(activity!!, -1, voiceOneListBeans)
        home_recommend_rlv.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // With no item animator, rebinding items does not play change animations.
        home_recommend_rlv.itemAnimator = null
        home_recommend_rlv.adapter = homeRecommendVoiceAdapter
    }

    override fun hideRecommend() {
        home_recommend_root.visibility = View.GONE
    }

    /**
     * An item is allowed when it is not marked VIP, when its own id passes the permission check,
     * or when the user has VIP.
     */
    private fun isBeanAllowed(bean: VoiceDataBean.VoiceListBean.VoiceOneListBean, hasVip: Boolean): Boolean {
        return bean.voiceTwoIsVip == 0 || PermissionChecker.checkPermissionId(bean.voiceTwoId) || hasVip
    }


    /**
     * Audio comes first: a dialog, then a runtime request whose result handlePermissionResult
     * receives. If only overlay permission is missing, the pending flag is set and overlay
     * permission is requested right away.
     */
    private fun requestFloatPermissionFlow(hasAudioPermission: Boolean, hasFloatPermission: Boolean) {
        if (!hasAudioPermission) {
            FloatPermissionDialog.create(context, object : FloatPermissionDialog.FloatPermissionListener {
                override fun onSure(isSure: Boolean) {
                    agreementAccepted = true
                    PermissionRequester.request(activity, StringLookup.lookup(""), StringLookup.lookup(""), null)
                }

                // Cancelling leaves everything as it was; the toggle has already rejected the
                // change.
                override fun onCancel(isUserCanceled: Boolean) {
                }
            })
        } else if (!hasFloatPermission) {
            pendingFloatEnable = true
            StatsReporter.getInstance().requestOverlayPermission(getActivity())
        }
    }

    /**
     * Enabling starts the float service and the protect service and turns the lifecycle monitor's
     * protection off; disabling does the reverse. The stored flag is written last and read by
     * initFloatToggle and syncFloatAndVipState.
     */
    private fun setFloatWindowEnabled(enable: Boolean) {
        AnalyticsLogger.onEvent(StringLookup.lookup(""))
        if (enable) {
            StatsReporter.getInstance().startFloatService(activity)
            AppLifecycleMonitor.getInstance().setProtectEnabled(false)
            ProcessProtectService.startProtectServiceWithData(
                activity, ""
            )
        } else {
            ProcessProtectService.stopProtectService(activity)
            StatsReporter.getInstance().stopFloatService()
            AppLifecycleMonitor.getInstance().setProtectEnabled(true)
        }
        DeviceFlags.setFloatAllowed(enable)
    }

    /**
     * The toggle shows on only if the flag and the overlay check both hold; otherwise the float
     * service is stopped. The VIP entry is hidden on the VIP channel.
     */
    private fun syncFloatAndVipState() {
        val isAllowed: Boolean = DeviceFlags.isFloatAllowed()
        val status = StatsReporter.getInstance().isFloatShown(applicationContext)
        frag_home_float_tb.setToggleState(isAllowed && status)
        if (!isAllowed || !status) {
            StatsReporter.getInstance().stopFloatService()
        }
        if (SplashConfigManager.isVipChannel()) {
            home_top_vip.visibility = View.GONE
        } else {
            home_top_vip.visibility = View.VISIBLE
        }
    }

    // 悬浮窗权限申请返回后，若有待开启的悬浮窗且已获得权限，则开启悬浮窗
    fun checkPendingFloatEnable() {
        // Does nothing unless a request left the pending flag set and the overlay check now
        // passes; the flag is cleared first, so a second call does not enable the window twice.
        if (pendingFloatEnable && StatsReporter.getInstance().isFloatShown(applicationContext)) {
            pendingFloatEnable = false
            setFloatWindowEnabled(true)
            syncFloatAndVipState()
        }
    }

    /**
     * State is read again on each resume, since permissions may have changed in system settings
     * while the screen was away.
     */
    override fun onResume() {
        super.onResume()
        syncFloatAndVipState()
        updateVipGuide()
    }


    // 在 Fragment 中处理权限回调
    fun handlePermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // permissions and grantResults are not read; audio permission is checked again directly,
        // and if it is granted the flow moves on to overlay permission with the pending flag set.
        Logger4.e(StringLookup.lookup("") + requestCode)
        // 确保这是相关的权限请求
        if (requestCode == 12345) {
            // 检查录音权限是否已授予
            val hasRecordAudioPermission =
                ContextCompat.checkSelfPermission(applicationContext, StringLookup.lookup("")) == PackageManager.PERMISSION_GRANTED
            if (hasRecordAudioPermission) {
                // 更新 UI 和功能状态
                pendingFloatEnable = true
                StatsReporter.getInstance().requestOverlayPermission(activity)
            }
        }
    }
}
