/*
 * Holds one process-wide slot per loader role, filled by the register calls, which Java code can
 * call as static methods through JvmStatic.
 */
package app.animation.shape

object AdManager {
    /**
     * Each slot is lateinit, so reading it before its register call throws
     * UninitializedPropertyAccessException; a later register call replaces the earlier value.
     */
    lateinit var splashLoader : CommonInter
    lateinit var interLoader : AssetLoader
    lateinit var rewardLoader : SplashLoader
    lateinit var nativeLoader : RewardLoader
    lateinit var commonInter : PictureCompressCallback

    @JvmStatic
    fun registerInterLoader(interLoader : AssetLoader) {
        this.interLoader = interLoader
    }

    @JvmStatic
    fun registerSplashLoader(loader : CommonInter) {
        splashLoader = loader
    }

    @JvmStatic
    fun registerRewardLoader(loader : SplashLoader) {
        rewardLoader = loader
    }

    @JvmStatic
    fun registerNativeLoader(loader : RewardLoader) {
        nativeLoader = loader
    }

    @JvmStatic
    fun registerCommonInter(commonInter : PictureCompressCallback) {
        this.commonInter = commonInter
    }

}
