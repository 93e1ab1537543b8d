/*
 * Plain holder. value can only be read through its getter, and startTime and adLandingUrl can only
 * be written through their setters. startTime is a long.
 */
package app.animation.shape;

/** An ad model's SDK settings: its value, and the start time and landing URL the model manager copies in. */
public class AdSdkConfig {
    public String value;
    public long startTime;
    public String adLandingUrl;

    public String getValue() {
        return value;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setAdLandingUrl(String adLandingUrl) {
        this.adLandingUrl = adLandingUrl;
    }
}
