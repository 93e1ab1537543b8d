package app.animation.shape;

import com.sdk.globals.payment.bean.ServerConfigInfo;

/** The pay pages, told when the server config (prices, comments, functions) has loaded. */
public interface ConfigCallback {
    void onConfigLoaded(ServerConfigInfo info);
}
