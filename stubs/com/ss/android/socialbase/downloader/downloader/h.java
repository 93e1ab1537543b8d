// Stand-in for the CSJ ad SDK's com.ss.android.socialbase.downloader.downloader.h (downloader entry); the members its callers use are added with them.
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.h.b;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class h {
    public static final h INSTANCE = new h();

    public final List<Object> listeners = new CopyOnWriteArrayList<>();

    public static h hc(Context context) {
        if (com.ss.android.socialbase.downloader.downloader.b.context == null) com.ss.android.socialbase.downloader.downloader.b.context = context;
        return INSTANCE;
    }

    /** Adds a listener of the downloader's events. */
    public void d(Object listener) {
        listeners.add(listener);
    }

    /** The download info for a URL and save path: the stand-in runs no downloads, so none. */
    public b hc(String url, String savePath) {
        return null;
    }
}
