/*
 * Copies the public fields of a mutable ApiResultData holder into an ApiResult that answers the
 * AppInfo interface. ApiResultData.build() passes itself to the copying constructor, which reads
 * each value through the holder's static accessors. Because the values are copied by assignment
 * when the object is built, later changes to the holder's fields do not show up in an ApiResult
 * that already exists. The no-argument constructor instead leaves every field at its default, so
 * callers set the public fields directly. Several interface methods return fixed values rather
 * than stored data.
 */
package app.animation.shape;

import org.json.JSONObject;

/**
 * 由 {@link ApiResultData} 构建的信息快照。
 */
@Deprecated
public class ApiResult implements AppInfo {

    public String appName;
    public String gbId;
    public String host;
    public String channelName;
    public String deviceModel;
    public boolean maxQuery;
    public String hcId;
    public String title;
    public String url;
    /**
     * Declared as Object and copied by reference, so a mutable value placed here stays shared with
     * the ApiResultData it came from.
     */
    public Object timeCost;
    public boolean uploaded;

    /**
     * Copies the holder's values at this moment. A null argument throws NullPointerException at
     * the first accessor, before any field is set.
     */
    public ApiResult(ApiResultData data) {
        this.hcId = ApiResultData.getHcId(data);
        this.maxQuery = ApiResultData.isMaxQuery(data);
        this.channelName = ApiResultData.getChannelName(data);
        this.url = ApiResultData.getUrl(data);
        this.appName = ApiResultData.getAppName(data);
        this.host = ApiResultData.getHost(data);
        this.gbId = ApiResultData.getGbId(data);
        String subtitle = ApiResultData.getSubtitle(data);
        String note = ApiResultData.getNote(data);
        this.title = ApiResultData.getTitle(data);
        String label = ApiResultData.getLabel(data);
        this.timeCost = ApiResultData.getTimeCost(data);
        this.uploaded = ApiResultData.isUploaded(data);
        boolean verified = ApiResultData.isVerified(data);
        boolean enabled = ApiResultData.isEnabled(data);
        String extraTag = ApiResultData.getExtraTag(data);
        this.deviceModel = ApiResultData.getDeviceModel(data);
    }

    /**
     * Leaves every String and the Object null and both booleans false until a caller assigns the
     * public fields.
     */
    public ApiResult() {
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public String getChannelName() {
        return channelName;
    }

    @Override
    public String getDeviceModel() {
        return deviceModel;
    }

    @Override
    public String getGbId() {
        return gbId;
    }

    @Override
    public String getHost() {
        return host;
    }

    @Override
    public String getHcId() {
        return hcId;
    }

    @Override
    public boolean isMaxQuery() {
        return maxQuery;
    }

    @Override
    public Object getTimeCost() {
        return timeCost;
    }

    /**
     * Has no backing field in either class, so every instance reports null here.
     */
    @Override
    public String getBrand() {
        return null;
    }

    /**
     * Fixed at 0 for every instance, whatever the source data held.
     */
    @Override
    public int getMaxKeep() {
        return 0;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public boolean isUploaded() {
        return uploaded;
    }

    /**
     * Both JSON accessors return null, so callers that read them must handle null.
     */
    @Override
    public JSONObject getExtraJson() {
        return null;
    }

    @Override
    public JSONObject getConfigJson() {
        return null;
    }

    /**
     * The argument is discarded, and this setter and setMessage change no state that a getter
     * could later read.
     */
    @Override
    public void setStatusCode(int result) {
    }

    @Override
    public void setMessage(String message) {
    }

    /**
     * A mutable holder that callers fill by assigning its public fields before they call build().
     * It carries more fields than ApiResult stores.
     */
    public static final class ApiResultData {
        public String appName;
        public String gbId;
        public String host;
        public String channelName;
        public String deviceModel;
        public String hcId;
        public String title;
        public String url;
        public String subtitle;
        public String label;
        public String note;
        public Object timeCost;
        public boolean maxQuery;
        public boolean uploaded;
        public boolean verified;
        public boolean enabled;
        public String extraTag;

        /**
         * Each static accessor takes the instance as an argument and dereferences it, so passing
         * null throws NullPointerException.
         */
        public static String getHcId(ApiResultData o) {
            return o.hcId;
        }

        public static String getNote(ApiResultData o) {
            return o.note;
        }

        public static String getUrl(ApiResultData o) {
            return o.url;
        }

        public static boolean isMaxQuery(ApiResultData o) {
            return o.maxQuery;
        }

        public static boolean isVerified(ApiResultData o) {
            return o.verified;
        }

        public static Object getTimeCost(ApiResultData o) {
            return o.timeCost;
        }

        public static String getSubtitle(ApiResultData o) {
            return o.subtitle;
        }

        public static String getDeviceModel(ApiResultData o) {
            return o.deviceModel;
        }

        public static String getTitle(ApiResultData o) {
            return o.title;
        }

        public static String getHost(ApiResultData o) {
            return o.host;
        }

        public static String getLabel(ApiResultData o) {
            return o.label;
        }

        public static String getGbId(ApiResultData o) {
            return o.gbId;
        }

        public static boolean isEnabled(ApiResultData o) {
            return o.enabled;
        }

        public static String getChannelName(ApiResultData o) {
            return o.channelName;
        }

        public static String getAppName(ApiResultData o) {
            return o.appName;
        }

        public static String getExtraTag(ApiResultData o) {
            return o.extraTag;
        }

        public static boolean isUploaded(ApiResultData o) {
            return o.uploaded;
        }

        /**
         * Each call returns a new, separate snapshot. Two calls made without changes in between
         * produce distinct objects that hold equal values.
         */
        public ApiResult build() {
            return new ApiResult(this);
        }
    }
}
