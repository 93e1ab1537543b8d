/*
 * Extends Request2 with a signer name, credentials and OkHttp interceptors, each copied from
 * SignedRequest.Builder when the request is built. The Builder's with* methods delegate to the
 * Request2.Builder setters and return the same builder for chaining. build() calls prepare()
 * before it constructs the request. getSigner asks SignerRegistry for a signer only when a signer
 * type was set and the request has no non-blank Authorization header.
 */
package app.animation.shape;

import java.net.URL;

import okhttp3.Interceptor;

/**
 * 处理签名逻辑的请求封装。
 */
public class SignedRequest<T> extends Request2<T> {

    /**
     * Comes from Builder.name. When it is null, getSigner returns null.
     */
    public final String signerType;
    public final Credentials credentials;
    /**
     * Stores the array reference as given. It is null when withInterceptors was never called.
     */
    public final Interceptor[] interceptors;

    public SignedRequest(Builder<T> builder) {
        super(builder);
        this.signerType = Builder.getName(builder);
        this.credentials = Builder.getCredentials(builder);
        this.interceptors = Builder.getInterceptors(builder);
    }

    public Interceptor[] getInterceptors() {
        return interceptors;
    }

    /**
     * A missing header or one that isNotBlank rejects counts as having no authorization.
     */
    public final boolean hasAuthorization() {
        String authorization = getHeader("Authorization");
        return StringUtils.isNotBlank(authorization);
    }

    public Credentials getCredentials() {
        return credentials;
    }

    /**
     * Returns null if no signer type was set, and also null if an Authorization header is already
     * present, so a preset header takes precedence. Otherwise it returns the registry's signer, or
     * throws ConfigException wrapping a SignerException when the registry has none for that type.
     * For example, with type "x" and no header, an empty registry throws "can't get signer for
     * type : x".
     */
    @Override
    public Deserializer getSigner() throws ConfigException {
        Deserializer deserializer = null;
        if (signerType != null && !hasAuthorization()) {
            deserializer = SignerRegistry.getSigner(signerType);
            if (deserializer == null) {
                throw new ConfigException(new SignerException("can't get signer for type : " + signerType));
            }
        }
        return deserializer;
    }

    public static class Builder<T> extends Request2.Builder<T> {
        public String name;
        public Credentials credentials;
        public Interceptor[] interceptors;

        public static String getName(Builder builder) {
            return builder.name;
        }

        public static Interceptor[] getInterceptors(Builder builder) {
            return builder.interceptors;
        }

        public static Credentials getCredentials(Builder builder) {
            return builder.credentials;
        }

        /**
         * Sets the name and credentials together. A null name disables signing even when
         * credentials are given.
         */
        public Builder<T> withName(String name, Credentials credentials) {
            this.name = name;
            this.credentials = credentials;
            return this;
        }

        public Builder<T> withInterceptors(Interceptor[] interceptors) {
            this.interceptors = interceptors;
            return this;
        }

        public Builder<T> withPath(String path) {
            super.setPath(path);
            return this;
        }

        public Builder<T> withQueryPath(String path) {
            super.setQueryPath(path);
            return this;
        }

        public Builder<T> withOrigin(String origin) {
            super.setOrigin(origin);
            return this;
        }

        public Builder<T> withReferer(String referer) {
            super.setReferer(referer);
            return this;
        }

        public Builder<T> withUrl(URL url) {
            super.setUrl(url);
            return this;
        }

        public Builder<T> withUrlString(String urlStr) {
            super.setUrlString(urlStr);
            return this;
        }

        public Builder<T> withNumber(int type) {
            super.setNumber(type);
            return this;
        }

        public Builder<T> withDefaults() {
            super.applyDefaults();
            return this;
        }

        public Builder<T> withBody(RequestBody body) {
            super.setBody(body);
            return this;
        }

        @Override
        public Builder<T> query(String key, String value) {
            // The cast keeps the chain typed as SignedRequest.Builder. It throws
            // ClassCastException if super.query returns a builder of another type.
            return (Builder<T>) super.query(key, value);
        }

        public Builder<T> withTag(Object tag) {
            super.setTag(tag);
            return this;
        }

        public Builder<T> withCallback(Callback<T> callback) {
            super.setCallback(callback);
            return this;
        }

        /**
         * prepare() runs on the builder before the constructor copies its state, so anything
         * prepare sets is seen by the new request.
         */
        public SignedRequest<T> build() {
            prepare();
            return new SignedRequest<T>(this);
        }
    }
}
