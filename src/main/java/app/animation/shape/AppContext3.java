package app.animation.shape;

import com.galbenex.bean.InitConfig;

/**
 * The start-up settings of the app's cloud side; pay history is read from {@code getCosHost()}, the order
 * service's history of paid orders.
 */
public class AppContext3 {
    private static final AppContext3 INSTANCE = new AppContext3();

    public static AppContext3 getInstance() {
        return INSTANCE;
    }

    public InitConfig getConfig() {
        return new InitConfig.Builder()
                .setChannel(AppInfo2.getInstance().getChannel())
                .setCosHost(ApiUrls.ORDER_SERVICE + "/history/")
                .build();
    }
}
