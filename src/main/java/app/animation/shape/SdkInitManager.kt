/*
 * Singleton that sets up KsAdSDK once. initSdk returns early if the flag is already set. It then
 * validates a config, falling back to the cached one, to extract appKey, logs that key, calls
 * KsAdSDK.init and sets the flag. validateConfig must run before KsAdSDK.init, because it is the
 * only place appKey is filled.
 */
package app.animation.shape

import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.SdkConfig

class SdkInitManager : AdSdkBase() {

    /**
     * Set only after KsAdSDK.init returns, so a failed validation leaves it false and a later
     * initSdk call tries again.
     */
    private var initialized = false

    private var appKey: String? = null

    companion object {
        @Volatile
        private var instance: SdkInitManager? = null
        /**
         * Double-checked locking on the class object, with a volatile field, so concurrent first
         * callers share one instance.
         */
        fun getInstance(): SdkInitManager? {
            if (instance == null) {
                synchronized(SdkInitManager::class.java) {
                    if (instance == null) {
                        instance = SdkInitManager()
                    }
                }
            }
            return instance
        }
    }

    override fun validateConfig(loadedConfig: AdConfigBean?): Boolean {
        var config = loadedConfig
        if (config == null) {
            // A null argument falls back to the cached config; if that is also null, validation
            // fails.
            config = AdConfigManager.getCachedConfig()
        }
        if (config == null) {
            AdLogger.error(StringResolver.resolve(""))
            return false
        }
        appKey = config.findExtraValue(StringResolver.resolve(""))
        // A missing key is logged and also reported through AnalyticsLogger before validation
        // fails.
        if (appKey == null) {
            AdLogger.error(StringResolver.resolve(""))
            AnalyticsLogger.sendLogTwo(
                AdType.Sdk.TAG,
                StringResolver.resolve("")
            )
            return false
        }
        return true
    }

    /**
     * 检查快手SDK是否已初始化，异常时视为未初始化
     */
    override val isSdkInitialized: Boolean
        get() {
            return try {
                KsAdSDK.haseInit()
            } catch (e: Exception) {
                false
            }
        }

    /**
     * 记录日志，出现异常时输出错误信息
     */
    fun logSafely(key: String?) {
        AnalyticsLogger.logOne(StringResolver.resolve(""))
        try {
            // Exceptions from log are caught here, so logging cannot stop initSdk before
            // KsAdSDK.init.
            log(key)
        } catch (e: Exception) {
            AdLogger.error(StringResolver.resolve("") + e.message)
            e.printStackTrace()
        }
    }

    fun log(key: String?) {
        AdLogger.debug(StringResolver.resolve("") + key)
    }

    override fun initSdk(loadedConfig: AdConfigBean?) {
        if (initialized) {
            return
        }
        AdLogger.info(StringResolver.resolve(""))
        if (!validateConfig(loadedConfig)) {
            AdLogger.error(StringResolver.resolve(""))
            return
        }
        // appKey is non-null at this point because validateConfig just checked it and returned
        // true.
        logSafely(appKey)
        KsAdSDK.init(AppHolder.getContext(), SdkConfig.Builder().appId(appKey).build())
        initialized = true
    }
}
