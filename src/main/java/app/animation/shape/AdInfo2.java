/*
 * Plain holder with public fields. Numbers start at 0 and strings at null until assigned.
 * campaignId is a long, so ids beyond the int range fit.
 */
package app.animation.shape;

/** A downloaded ad app kept across runs (NativeModelStore): its campaign, download id, ad name, package and channel. */
public class AdInfo2 {
    public long campaignId;
    public int downloadId;
    public String adName;
    public String packageName;
    public String channel;

    public long getCampaignId() {
        return campaignId;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public String getAdName() {
        return adName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
