/*
 * When d is called with a download's status info, it looks up the matching native ad model and
 * sends a pause_reserve_wifi event carrying the reserve-WiFi source and status.
 */
package app.animation.shape;

import com.bytedance.sdk.component.utils.mq;
import com.ss.android.socialbase.downloader.downloader.rf;
import com.ss.android.socialbase.downloader.h.b;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiReserveListener implements rf {
    @Override
    public void d(b baseStatusInfo, int reserveWifiStatus, int reserveWifiSource) {
        AdInfo2 backgroundAdInfo = AdModelManager.getInstance().getNativeModelByDownloadInfo(baseStatusInfo);
        JSONObject object = new JSONObject();
        try {
            object.putOpt("reserve_wifi_source", reserveWifiSource);
            object.putOpt("reserve_wifi_status", reserveWifiStatus);
        } catch (JSONException e) {
            mq.d(e);
        }
        AdEventReporter.getInstance().sendEvent("pause_reserve_wifi", object, backgroundAdInfo);
    }
}
