/*
 * Treats an exception as a network failure only when it is a socket timeout, refused connection,
 * unreachable route or unknown host; any other exception, and null, gives false because instanceof
 * is false for null.
 */
package app.animation.shape;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class NetworkErrors {

    public static boolean isNetworkError(Exception e) {
        return e instanceof SocketTimeoutException
            || e instanceof ConnectException
            || e instanceof NoRouteToHostException
            || e instanceof UnknownHostException;
    }

}
