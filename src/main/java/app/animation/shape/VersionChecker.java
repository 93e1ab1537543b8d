package app.animation.shape;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The update check: asks the version address for the newest version code; a newer one than this app's opens the
 * app market page. The callback hears when the check is over, whatever its outcome.
 */
public class VersionChecker {

    public static void checkUpdate(String url, SuccessCallback callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            mainHandler.post(callback::onSuccess);
            return;
        }
        NetClient.client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                mainHandler.post(callback::onSuccess);
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                String body;
                try {
                    body = response.body() == null ? "" : response.body().string().trim();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                response.close();
                mainHandler.post(() -> {
                    Context context = AppHolder.getInstance().getContext();
                    try {
                        if (Integer.parseInt(body) > DeviceInfo2.getVersionCode(context)) {
                            DeviceUtils2.openAppMarket(context);
                        }
                    } catch (NumberFormatException ignored) {
                    }
                    callback.onSuccess();
                });
            }
        });
    }
}
