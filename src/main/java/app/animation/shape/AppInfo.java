/*
 * Read-only contract for an app or download entry's names, identifiers, JSON config and flags,
 * plus two setters that let callers record a status code and a message back onto it.
 */
package app.animation.shape;

import org.json.JSONObject;

public interface AppInfo {
    String getAppName();
    String getBrand();
    String getChannelName();
    void setStatusCode(int status);
    void setMessage(String message);
    JSONObject getExtraJson();
    String getGbId();
    String getHost();
    String getHcId();
    JSONObject getConfigJson();
    int getMaxKeep();
    boolean isMaxQuery();
    Object getTimeCost();
    String getDeviceModel();
    String getTitle();
    String getUrl();
    boolean isUploaded();
}
