/*
 * Each subclass checks a possibly null config with validateConfig, starts its SDK through initSdk,
 * and reports readiness through isSdkInitialized.
 */
package app.animation.shape

/** An ad SDK that starts from the ad config: checks the config, starts the SDK, tells whether it is up. */
abstract class AdSdkBase {
    abstract fun validateConfig(loadedConfig: AdConfigBean?): Boolean

    abstract val isSdkInitialized: Boolean

    abstract fun initSdk(loadedConfig: AdConfigBean?)
}
