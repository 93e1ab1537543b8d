/*
 * Holds this run's launch time and a lazily built init config that every caller shares as one
 * instance.
 */
package app.animation.shape;

import com.galbenex.bean.InitConfig;

/**
 * When this run of the app started (set by AppHolder.init), and the init config: the host order history is read
 * from, and the address of the core config file (on the content server, which serves the app's files).
 */
public class AppContext3 {
    public static final AppContext3 INSTANCE = new AppContext3();

    public long launchTime;
    public InitConfig config;

    public static AppContext3 getInstance() {
        return INSTANCE;
    }

    public long getLaunchTime() {
        return launchTime;
    }

    // The paid-order history lives on the order service (ApiUrls), so that is the host
    public InitConfig getConfig() {
        // Built once, on the first call, from the channel and ApiUrls.ORDER_SERVICE as they are at
        // that moment. A later setServices does not change the cached host.
        if (config == null) {
            config = new InitConfig.Builder()
                    .setChannel(AppHolder.getAppInfo().getChannel())
                    .setCosHost(ApiUrls.ORDER_SERVICE + "/history/")
                    .setCoreConfigPath(HomePresenter.CORE_CONFIG_URL)
                    .build();
        }
        return config;
    }
}
