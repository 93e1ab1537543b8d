/*
 * Holds the download module's settings JSON, stored by reference as passed in; nothing copies or
 * checks it.
 */
package app.animation.shape;

import org.json.JSONObject;

/** The download module's settings as they stood when the facade started. */
public class DownloadSettings {
    public final JSONObject values;

    public DownloadSettings(JSONObject values) {
        this.values = values;
    }
}
