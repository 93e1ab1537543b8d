/*
 * Answers whether the device has a connected active network, asking the system connectivity
 * service through the context that AppHolder gives.
 */
package app.animation.shape;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a network connection, asked before an ad request.
 */
public final class ConnectionMonitor {
    private static final ConnectionMonitor INSTANCE = new ConnectionMonitor();

    public static ConnectionMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * Returns false when the connectivity service or an active network is missing, so the boxed
     * result is never null here.
     */
    public Boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) AppHolder.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
