/*
 * Groups per-request TLS options: a trust configuration and whether a custom CA is handled.
 */
package app.animation.shape;

public class NetworkConfig {

    /**
     * The TLS settings of one request.
     */
    public static class Request {
        public SslTrustConfig sslTrustConfig;
        public boolean shouldHandleCustomCa;
    }
}
