/*
 * Holds startup settings: app id, channel, storage credentials, region, host and bucket, the core
 * config path and an int state. Values are gathered on the nested Builder through chained setters,
 * and build copies them field by field into a new InitConfig. Later changes to the Builder
 * therefore do not reach an InitConfig that is already built, though every field on InitConfig is
 * public and can be reassigned directly.
 */
package com.galbenex.bean;

import org.jetbrains.annotations.NotNull;

/**
 * 初始化配置项
 */
public class InitConfig {
    public String appId;
    public String channel;
    public String secretId;
    public String secretKey;
    public String cosRegion;
    public String cosHost;
    public String coreConfigPath;

    /**
     * Zero unless Builder.setState was called, since int fields default to 0.
     */
    public int state;

    /**
     * Copies all nine Builder fields; a field added to both classes must also be assigned here or
     * it stays null or 0.
     */
    public InitConfig(Builder builder){
        this.appId = builder.appId;
        this.channel = builder.channel;
        this.cosHost = builder.cosHost;
        this.cosBucketName = builder.cosBucketName;
        this.cosRegion = builder.cosRegion;
        this.coreConfigPath = builder.coreConfigPath;
        this.state = builder.state;
        this.secretKey = builder.secretKey;
        this.secretId = builder.secretId;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public String getCoreConfigPath() {
        return coreConfigPath;
    }

    public String getCosBucketName() {
        return cosBucketName;
    }

    public String getCosHost() {
        return cosHost;
    }

    public String getCosRegion() {
        return cosRegion;
    }

    public String getSecretId() {
        return secretId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public int getState() {
        return state;
    }

    /**
     * Declared after the getters but filled by the constructor like the other fields.
     */
    public String cosBucketName;


    /**
     * The only setter on the built object, so the config path can be swapped after build without
     * rebuilding.
     */
    public void setCoreConfigPath(String coreConfigPath) {
        this.coreConfigPath = coreConfigPath;
    }

    /**
     * Each setter returns this so calls chain; a setter never called leaves its field null, or 0
     * for state.
     */
    public static class Builder {
        public String appId;
        public String channel;
        public String secretId;
        public String secretKey;
        public String cosRegion;
        public String cosBucketName;
        public String cosHost;
        public String coreConfigPath;
        public int state;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }


        /**
         * Each call makes a fresh InitConfig from the current values, so one Builder can produce
         * several configs.
         */
        public InitConfig build() {
            return new InitConfig(this);
        }

        public Builder setCoreConfigPath(String coreConfigPath) {
            this.coreConfigPath = coreConfigPath;
            return this;
        }

        public Builder setCosBucketName(String cosBucketName) {
            this.cosBucketName = cosBucketName;
            return this;
        }

        public Builder setCosHost(String cosHost) {
            this.cosHost = cosHost;
            return this;
        }

        public Builder setCosRegion(String cosRegion) {
            this.cosRegion = cosRegion;
            return this;
        }

        public Builder setSecretId(String secretId) {
            this.secretId = secretId;
            return this;
        }

        public Builder setSecretKey(String secretKey) {
            this.secretKey = secretKey;
            return this;
        }

        /**
         * The annotation marks the chained return, which is always this builder.
         */
        @NotNull
        public Builder setState(int state) {
            this.state = state;
            return this;
        }
    }

}
