package app.animation.shape;

import com.sdk.globals.payment.bean.ServerConfigInfo;

/** The server config (prices, red packet, comments, functions), loaded from the payment config's address and kept there. */
public class ConfigRepository {
    public static final ConfigRepository INSTANCE = new ConfigRepository();

    /** Loads from the order service, or hands back the config loaded before unless force is set. */
    public void load(boolean force, DataCallback<ServerConfigInfo> callback) {
        ServerConfigInfo loaded = AppContext.getInstance().getPaymentConfig().serverConfigInfo;
        if (!force && loaded != null) {
            callback.onSuccess(loaded);
            return;
        }
        ApiClient.send("GET", AppContext.getInstance().getPaymentConfig().getServerConfig(), null, new DataCallback<String>() {
            @Override
            public void onSuccess(String body) {
                ServerConfigInfo info = JsonUtils.fromJson2(body, ServerConfigInfo.class);
                if (info != null) {
                    AppContext.getInstance().getPaymentConfig().serverConfigInfo = info;
                }
                callback.onCode(getCode());
                callback.onSuccess(info);
            }

            @Override
            public void onError(ApiError error) {
                callback.onCode(getCode());
                callback.onError(error);
            }
        });
    }

    /** Loads the config for the views that only need it kept here (no callback: the answer is only stored). */
    public void requestConfig(boolean force, DataCallback<ServerConfigInfo> callback) {
        load(force, callback != null ? callback : new DataCallback<ServerConfigInfo>() {
            @Override
            public void onSuccess(ServerConfigInfo info) {
            }
        });
    }
}
