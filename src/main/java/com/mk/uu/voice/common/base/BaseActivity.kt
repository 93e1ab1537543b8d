/*
 * Gives every screen a shared lifecycle. onCreate uses a layout ID or a built view, binds
 * ButterKnife, then calls the subclass hooks initData, bindListeners, createPresenter and initView
 * in that order. Because the presenter is created after the data and listener hooks, getPresenter
 * returns null inside them, while initView can already use it. onResume and onPause report page
 * start and end to three analytics helpers. onDestroy detaches the presenter, unbinds the views
 * and dismisses the loading dialog.
 */
package com.mk.uu.voice.common.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.animation.shape.ActivityOrientationFix
import app.animation.shape.AnalyticsLogger
import app.animation.shape.AppHolder
import app.animation.shape.BasePresenter
import app.animation.shape.BaseView
import app.animation.shape.LoadingDialog
import app.animation.shape.PageTracker
import app.animation.shape.StatusBarUtils
import app.animation.shape.StringLookup
import app.animation.shape.TitleBarClickListener
import butterknife.ButterKnife
import butterknife.Unbinder
import com.mk.uu.voice.change.R
import com.umeng.analytics.MobclickAgent

abstract class BaseActivity<T : BasePresenter<*>> : FragmentActivity(), BaseView {
    /**
     * 当前 Activity 对应的 Presenter，在子类中通过 createPresenter() 来创建实际的实例
     *
     * @see BasePresenter 注意继承
     */
    private var presenter: T? = null

    private var className: String? = null

    /**
     * ButterKnife 注解绑定
     */
    private var unbinder: Unbinder? = null
    /**
     * Set by the first onResume and never cleared, so onPause reports a page end only after at
     * least one resume.
     */
    private var resumed = false

    /**
     * 设置标题栏标题，返回箭头和点击事件也会一起给出
     *
     * @param title    标题文字
     * @param listener 返回箭头的监听
     */
    open fun setTitleBar(title: String, listener: TitleBarClickListener) {
        // The !! calls throw if the current layout lacks the common title bar views.
        val view: View = findViewById(R.id.view_common_title_bar_tv)!!
        (view as TextView).text = title
        findViewById<View>(R.id.view_common_title_bar_iv)!!.setOnClickListener(listener)
    }

    /**
     * 获取当前 Activity 的 Presenter
     */
    fun getPresenter(): T? {
        return presenter
    }

    /**
     * Overrides the default so that callers in this activity and its subclasses get the context
     * kept by AppHolder.
     */
    override fun getApplicationContext(): Context {
        return AppHolder.getInstance().context
    }

    // ----- Activity 生命周期 -----
    /**
     * 获取当前 Activity 的布局 ID 或 View，
     * 两方法的优先级为：
     * 1、 若 getLayoutId() 返回 -1，则获取 createContentView()
     */
    abstract fun getLayoutId(): Int

    /**
     * 获取当前 Activity 界面的 View，注意当 getLayoutId() 等于 -1 的时候才会执行
     */
    protected open fun createContentView(): View? = null

    /**
     * 创建对应的 Presenter
     */
    protected abstract fun createPresenter(): T

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    protected open fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // 默认隐藏软键盘
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        ActivityOrientationFix.fixOrientation(this)

        super.onCreate(savedInstanceState)
        val layoutId = getLayoutId()
        // Zero is rejected as an unset layout; the message joins a looked-up string with the
        // class's canonical name.
        if (layoutId == 0) {
            throw RuntimeException(StringLookup.lookup("") + javaClass.canonicalName)
        }
        // -1 selects createContentView(), whose default returns null.
        if (layoutId != -1) {
            setContentView(layoutId)
        } else {
            setContentView(createContentView())
        }
        // Binding runs after setContentView so the annotated views can be found in the inflated
        // layout.
        unbinder = ButterKnife.bind(this)

        // 初始化 Activity 数据
        initData()
        // 设置 Listener
        bindListeners()
        // 创建 Presenter
        presenter = createPresenter()

        // 初始化 View
        initView()
        // 获取实际的类名
        className = javaClass.simpleName

        if (useStatusBarColor()) {
            StatusBarUtils.setStatusBarState(this, true, R.color.app_base_bg_style_color)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // 销毁
        presenter?.detachView()
        // presenter and unbinder stay null until onCreate assigns them, hence the safe call above
        // and this check.
        if (unbinder != null) {
            unbinder!!.unbind()
        }
        // Closes the dialog from LoadingDialog.getInstance() so it is not left showing after this
        // activity is destroyed.
        dismissLoading()
    }

    override fun onPause() {
        super.onPause()

        if (resumed) {
            AnalyticsLogger.onPageEnd(className)
            // 页面统计
            PageTracker.onPause(this)
            MobclickAgent.onPause(this)
        }
    }

    override fun onResume() {
        super.onResume()

        // className is the simple class name set near the end of onCreate, so each subclass
        // reports its own page name.
        AnalyticsLogger.onPageStart(className)
        // 页面统计
        PageTracker.onResume(this)
        MobclickAgent.onResume(this)
        resumed = true
    }

    // ----- Loading 相关 -----
    /**
     * 关闭预加载 Loading
     */
    override fun dismissLoading() {
        LoadingDialog.getInstance().dismiss()
    }

    /**
     * 显示预加载 Loading
     */
    override fun showDefaultLoading() {
        // activity resolves to getActivity(), which returns this instance.
        LoadingDialog.getInstance().show(activity)
    }

    /**
     * 显示预加载 Loading
     *
     * @param content    提示文字
     * @param cancelable 是否可以手动取消此 Loading
     */
    override fun showLoading(content: String, cancelable: Boolean) {
        LoadingDialog.getInstance().show(activity, cancelable, content)
    }

    protected open fun bindListeners() {}

    /**
     * 初始化 View
     */
    protected open fun initView() {}

    /**
     * 可以重写切换状态栏颜色，默认为 true
     */
    protected open fun useStatusBarColor(): Boolean {
        return true
    }

    /**
     * Gives BaseView callers, including the loading methods above, this instance as the Activity.
     */
    override fun getActivity(): Activity = this
}
