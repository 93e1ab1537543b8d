/*
 * Looks up a local file path for an ad's material and passes the ad, path, position and callback
 * to AdDispatcher. The dispatcher's result is returned.
 */
package app.animation.shape;

import android.content.Context;
import android.text.TextUtils;

public class AdRequestHandler implements AdHandler {
    @Override
    public boolean handle(AdInfo2 ad, int posId, AdLoadCallback adLoadCallback) {
        // A null ad returns false before any file lookup.
        if (ad == null) {
            return false;
        }
        String filePath;

        // A non-empty material URL takes priority. Otherwise the cached file path for the ad's
        // plain URL is used.
        if (!TextUtils.isEmpty(ad.getMaterialUrl())) {
            filePath = DownloaderFacade.getInstance((Context) null).getFilePath(ad.getMaterialUrl(), null, true);
        } else {
            filePath = DownloaderFacade.getInstance((Context) null).getCachedFilePath(ad.getUrl());
        }
        return AdDispatcher.dispatch(ad, filePath, posId, adLoadCallback, false, null);
    }

}
