/*
 * Static entry points for ad loading that return a PermissionItem. Every method except loadDefault
 * forwards its arguments unchanged to the same-named AdLoaderImpl method, so behaviour changes
 * belong there. loadDefault supplies its own context and then reuses the path loader.
 */
package app.animation.shape;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * 功能：提供广告加载统一入口；
 */
public class AdLoaderFacade {

    /**
     * 从URI加载广告
     */
    public static PermissionItem loadFromUri(Context context, Uri uri) {
        return AdLoaderImpl.loadFromUri(context, uri);
    }

    /**
     * 从本地路径加载广告
     */
    public static PermissionItem loadFromPath(Context context, String path) {
        return AdLoaderImpl.loadFromPath(context, path);
    }

    /**
     * 从远程URL加载广告
     */
    public static PermissionItem loadFromUrl(Context context, String url) {
        return AdLoaderImpl.loadFromUrl(context, url);
    }

    public static PermissionItem loadWithType(Context context, ContentSnapshot resId, String url) {
        return AdLoaderImpl.loadWithType(context, resId, url);
    }

    /**
     * Takes the context from DownloadGlobal instead of from the caller, then goes through
     * loadFromPath like any other local path load.
     */
    public static PermissionItem loadDefault(String path) {
        Context context = DownloadGlobal.getContext();
        return loadFromPath(context, path);
    }

    public static PermissionItem loadWithListener(Context context, String adSlotId, AdRequest request) {
        return AdLoaderImpl.loadWithListener(context, adSlotId, request);
    }

    /**
     * Same as loadWithListener, except the caller passes no context and the implementation has to
     * obtain one.
     */
    public static PermissionItem loadWithListenerNoContext(String adSlotId, @NonNull AdRequest adRequest) {
        return AdLoaderImpl.loadWithListenerNoContext(adSlotId, adRequest);
    }

    public static PermissionItem loadWithSpec(@NonNull AdInfo2 adInfo, String placeId, String callback) {
        return AdLoaderImpl.loadWithSpec(adInfo, placeId, callback);

    }

    /**
     * Answers the cache query for the slot purely by delegating to AdLoaderImpl.isCached; the
     * facade adds no checks of its own.
     */
    public static boolean isCached(Context context, String adSlotId) {
        return AdLoaderImpl.isCached(context, adSlotId);
    }

}
