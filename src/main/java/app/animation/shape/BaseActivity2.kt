/*
 * Base activity whose onCreate runs a fixed sequence. It hides the soft keyboard, fixes the
 * orientation, and sets the content from getLayoutId or createContentView. It then calls
 * prepareWindow, initViews, createPresenter and initData, in that order. The created presenter is
 * exposed through getPresenter, and onDestroy releases it and dismisses the shared LoadingDialog.
 */
package app.animation.shape

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar

abstract class BaseActivity2<T : ViewPresenter<*>?> : Activity() {
    private var presenter: T? = null

    /**
     * Every getApplicationContext call here returns the context stored in AppContextHolder, so
     * that context must be assigned before any subclass asks for it.
     */
    override fun getApplicationContext(): Context {
        return AppContextHolder.getContext()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    abstract fun getLayoutId(): Int
    override fun onCreate(savedInstanceState: Bundle?) {
        // 设置软键盘模式：始终隐藏软键盘
        window.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // 修正 Activity 的屏幕方向
        ActivityOrientationFix.fixOrientation(this)

        super.onCreate(savedInstanceState)
        // 允许子类在父类编码基础上声明layout
        val layoutId = getLayoutId()
        // A layout id of 0 aborts with a RuntimeException naming the class. An id of -1 selects
        // createContentView, and any other value is treated as a layout resource.
        if (layoutId != 0) {
            if (layoutId != -1) {
                setContentView(layoutId)
            } else {
                // 如果返回 -1 则认为是用代码创建的 contentView
                setContentView(createContentView())
            }
            // 在onCreate阶段调整window对象
            prepareWindow()
            // 设置控件
            initViews()
            // 生成创建presenter
            presenter = createPresenter()
            // 设置数据
            initData()
            val activityName = javaClass.simpleName
        } else {
            // 从字符串常量获取错误信息
            val errorMessage = ConstantStrings.get("")
            throw RuntimeException(errorMessage + javaClass.canonicalName)
        }
    }

    /**
     * Runs after initViews, so the presenter is built once the views are set up.
     */
    abstract fun createPresenter(): T

    /**
     * 需要返回 layoutId == -1 才会执行这个方法
     */
    open fun createContentView(): View? {
        return null
    }

    open fun prepareWindow() {}
    open fun initViews() {}
    open fun initData() {}
    val activity: Activity
        get() = this

    override fun onDestroy() {
        super.onDestroy()
        // presenter stays null if createPresenter returned null or onCreate failed before reaching
        // it.
        if (presenter != null) {
            presenter!!.release()
        }
        release()
    }

    /**
     * 释放资源
     */
    fun release() {
        val ins = LoadingDialog.getInstance()
        ins.dismiss()
    }

    fun applyStatusBarMode(isLight: Boolean) {
        // Passing true requests dark status bar text.
        ImmersionBar.with(activity).statusBarDarkFont(isLight).init()
    }

    fun getPresenter(): T? {
        return presenter
    }
}
