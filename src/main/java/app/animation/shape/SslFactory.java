/*
 * Builds both parts from one source: getSocketFactory calls getTrustManager and puts the result
 * into a TLS context. This gives OkHttp a trust manager that matches the socket factory it is
 * paired with.
 */
package app.animation.shape;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// The platform's trust store, as a socket factory and trust manager pair for OkHttp.
public class SslFactory {

    public static X509TrustManager getTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default set of trusted
            // certificates.
            factory.init((KeyStore) null);
            // The cast expects the first trust manager to be an X509 one; any other type throws
            // ClassCastException, which is wrapped below.
            return (X509TrustManager) factory.getTrustManagers()[0];
        } catch (Exception e) {
            // Checked security exceptions become an unchecked IllegalStateException, so callers
            // need no try block.
            throw new IllegalStateException(e);
        }
    }

    public static SSLSocketFactory getSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; a null SecureRandom means
            // the default source is used.
            context.init(null, new X509TrustManager[]{getTrustManager()}, null);
            return context.getSocketFactory();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
