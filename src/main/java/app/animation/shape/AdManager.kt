package app.animation.shape

object AdManager {
    /**
     * Each loader must be registered before its first read, or the unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var splashLoader : ActivityAdRegistrar
    lateinit var interLoader : ContextAdRegistrar
    lateinit var rewardLoader : RewardedAdRegistrar
    lateinit var nativeLoader : NativeAdRegistrar
    lateinit var commonInter : ActivityCallback

    /**
     * JvmStatic makes these static methods for Java callers; registering again replaces the
     * earlier loader.
     */
    @JvmStatic
    fun registerInterLoader(interLoader : ContextAdRegistrar) {
        this.interLoader = interLoader
    }

    @JvmStatic
    fun registerSplashLoader(loader : ActivityAdRegistrar) {
        splashLoader = loader
    }

    @JvmStatic
    fun registerRewardLoader(loader : RewardedAdRegistrar) {
        rewardLoader = loader
    }

    @JvmStatic
    fun registerNativeLoader(loader : NativeAdRegistrar) {
        nativeLoader = loader
    }

    @JvmStatic
    fun registerCommonInter(commonInter : ActivityCallback) {
        this.commonInter = commonInter
    }

}
