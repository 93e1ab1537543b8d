/*
 * Abstract base whose subclasses supply a RequestHandler through createHandler. configure receives
 * a request with its hostname verifier, DNS resolver and proxy authenticator, and reads the
 * request's trust settings.
 */
package app.animation.shape;

import javax.net.ssl.HostnameVerifier;

import okhttp3.Dns;

public abstract class SslConfigurator {

  public void configure(
      NetworkConfig.Request request,
      HostnameVerifier hostnameVerifier,
      Dns dns,
      ProxyAuthenticator proxyAuthenticator) {
    SslTrustConfig sslTrustConfig = request.sslTrustConfig;
    boolean shouldHandleCustomCa = request.shouldHandleCustomCa;
  }

  public abstract RequestHandler createHandler();

}
