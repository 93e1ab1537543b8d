package app.animation.shape;

import com.galbenex.bean.InitConfig;

/**
 * The start-up settings of the app's cloud side; pay history is read from {@code getCosHost()}, the order
 * service's history of paid orders.
 */
public class AppContext3 {
    private static final AppContext3 INSTANCE = new AppContext3();
    private long launchTime;

    public static AppContext3 getInstance() {
        return INSTANCE;
    }

    /** When the splash screen started this launch (0 before it did). */
    public long getLaunchTime() {
        return launchTime;
    }

    public void setLaunchTime(long launchTime) {
        this.launchTime = launchTime;
    }

    public InitConfig getConfig() {
        return new InitConfig.Builder()
                .setChannel(AppInfo2.getInstance().getChannel())
                .setCosHost(ApiUrls.ORDER_SERVICE + "/history/")
                .build();
    }
}
