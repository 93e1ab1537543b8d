/*
 * Singleton. When a model is given, its campaign id goes into params as ad_id, then the event and
 * params go to DownloadGlobal as an EventData. A null model sends params unchanged. A failed put
 * is logged through mq.d and the event is still sent.
 */
package app.animation.shape;

import com.bytedance.sdk.component.utils.mq;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends a download-module event about an ad app to DownloadGlobal's event log, with the ad's campaign id when known. */
public class AdEventReporter {
    public static final AdEventReporter INSTANCE = new AdEventReporter();

    public static AdEventReporter getInstance() {
        return INSTANCE;
    }

    public void sendEvent(String event, JSONObject params, AdInfo2 model) {
        if (model != null) {
            try {
                params.putOpt("ad_id", model.getCampaignId());
            } catch (JSONException e) {
                mq.d(e);
            }
        }
        DownloadGlobal.logEvent(new EventData(event, params));
    }
}
