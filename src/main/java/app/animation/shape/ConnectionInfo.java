/*
 * Mutable holder of client identification strings and two long values, exposed both as public
 * fields and through getters and setters; strings start empty and longs start at zero.
 */
package app.animation.shape;

public class ConnectionInfo {
  public String userAgent = "";
  public String appVersion = "";
  public String deviceId = "";
  public String channel = "";
  public long expireTime = 0;
  /**
   * This class offers a setter but no getter for checksum, so any reader uses the public field
   * directly.
   */
  public long checksum = 0;

  public long getExpireTime() {
    return this.expireTime;
  }

  public void setDeviceId(String str) {
    this.deviceId = str;
  }

  public void setExpireTime(long expireTime) {
    this.expireTime = expireTime;
  }

  public String getDeviceId() {
    return this.deviceId;
  }

  public void setChecksum(long checksum) {
    this.checksum = checksum;
  }

  public String getAppVersion() {
    return this.appVersion;
  }

  public void setUserAgent(String str) {
    this.userAgent = str;
  }

  public String getChannel() {
    return this.channel;
  }

  public void setAppVersion(String str) {
    this.appVersion = str;
  }

  public String getUserAgent() {
    return this.userAgent;
  }

  public void setChannel(String str) {
    this.channel = str;
  }
}
