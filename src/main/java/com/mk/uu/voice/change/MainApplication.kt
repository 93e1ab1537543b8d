/*
 * Sets up app-wide state in order: the base context goes to AppHolder before onCreate, then
 * onCreate initialises prefs, fetches the splash config, initialises the SDK and runs the
 * reflection unlock.
 */
package com.mk.uu.voice.change

import android.app.Application
import android.content.Context
import app.animation.shape.AppHolder
import app.animation.shape.PrefsHelper
import app.animation.shape.ReflectionUnlocker
import app.animation.shape.SplashConfigManager

class MainApplication : Application() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // 上下文
        AppHolder.getInstance().init(base, this)
    }

    override fun onCreate() {
        super.onCreate()
        PrefsHelper.init(this)

        SplashConfigManager.fetchConfig(true)

        AppHolder.getInstance().initSdk()

        // 解锁反射
        ReflectionUnlocker.unlock()
    }
}
