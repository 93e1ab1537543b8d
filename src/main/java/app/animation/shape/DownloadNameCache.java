/*
 * Caches, for each download source URL, a hash string and the .apk file name taken from its https
 * path, so that different URLs ending in the same file name can resolve to one shared hash.
 * hashFor computes and stores a hash for a payload, put records a given value only for an unseen
 * URL, and lookup returns the stored value, first copying the value of another URL with the same
 * file name. Both maps are concurrent and reached through one shared instance.
 */
package app.animation.shape;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.mq;
import com.ss.android.socialbase.downloader.e.an;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadNameCache {

    /**
     * Source URL to .apk file name, filled as a side effect of extractFileName rather than by put
     * or hashFor directly.
     */
    public final ConcurrentHashMap<String, String> fileNames = new ConcurrentHashMap<>();
    /**
     * Source URL to hash; lookup answers only for URLs already present here.
     */
    public final ConcurrentHashMap<String, String> urlHashes = new ConcurrentHashMap<>();

    public static class InstanceHolder {
        public static DownloadNameCache instance = new DownloadNameCache();

        public static DownloadNameCache get() {
            return instance;
        }
    }

    public static DownloadNameCache getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Drops every URL whose hash equals value, plus its file-name entry, removing through the
     * iterator so the map can shrink during the scan.
     */
    public void removeByValue(String value) {
        for (Iterator<Map.Entry<String, String>> iterator = urlHashes.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry<String, String> item = iterator.next();
            if (TextUtils.equals(item.getValue(), value)) {
                iterator.remove();
                fileNames.remove(item.getKey());
            }
        }
    }

    public String lookup(String source) {
        if (TextUtils.isEmpty(source)) return null;
        if (urlHashes.isEmpty()) return null;
        if (!urlHashes.containsKey(source)) return null;

        // This call also records source's own name in fileNames, so the scan below may match
        // source itself; whichever matching entry iteration reaches first supplies the hash.
        String filename = extractFileName(source);

        // Reuse the hash of another URL that points to the same file name
        if (filename != null && fileNames.containsValue(filename)) {
            for (Map.Entry<String, String> entry : fileNames.entrySet()) {
                if (TextUtils.equals(entry.getValue(), filename)) {
                    String result = urlHashes.get(entry.getKey());
                    urlHashes.put(source, result);
                    if (!fileNames.containsKey(source)) {
                        fileNames.put(source, filename);
                    }
                    return result;
                }
            }
        }
        return urlHashes.get(source);
    }

    public void put(String name, String url) {
        // Never overwrites an existing URL, unlike hashFor; note that name is the stored value and
        // url the key.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name) || urlHashes.containsKey(url)) return;
        urlHashes.put(url, name);
    }

    public String hashFor(DownloadPayload payload) {
        String filename = extractFileName(payload.getAdSource());
        if (filename == null || TextUtils.isEmpty(filename)) return null;

        // The landing URL is appended to the file name, so the same app.apk reached from two
        // landing pages yields two different inputs.
        String hash = an.u(filename + payload.getAdLandingUrl());
        urlHashes.put(payload.getAdSource(), hash);
        return hash;
    }

    public final String extractFileName(String source) {
        try {
            Uri uri = Uri.parse(source);
            String scheme = uri.getScheme();
            String filename = uri.getLastPathSegment();

            if (TextUtils.equals("https", scheme) && filename.endsWith(".apk")) {
                fileNames.put(source, filename);
                return filename;
            }
        } catch (Exception e) {
            mq.d(e);
        }
        return null;
    }
}
