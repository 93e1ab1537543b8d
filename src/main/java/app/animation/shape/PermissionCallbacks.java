/*
 * Keeps pending permission callbacks in a static map keyed by a millisecond timestamp string.
 * requestWithCallback stores the callback under a fresh key and hands the key and permissions to a
 * delegate activity. When a result comes back, completeCallback or completeCallbackWith removes
 * the entry and fires it. Empty or already consumed keys are ignored.
 */
package app.animation.shape;

import android.text.TextUtils;

import com.ss.android.downloadlib.activity.TTDelegateActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PermissionCallbacks {
    /**
     * synchronizedMap makes each single put and remove atomic across threads.
     */
    public static Map<String, Callback2> callbacks = Collections.synchronizedMap(new HashMap<String, Callback2>());

    public static void requestWithCallback(String[] permissions, Callback2 callback) {
        if (permissions == null || permissions.length <= 0) {
            // A null or empty array registers nothing and starts no request.
            return;
        }
        // the timestamp keys the callback until the result comes back
        String stamp = String.valueOf(System.currentTimeMillis());
        // Registered before the request is handed off, so the key already exists when a result can
        // arrive. Two requests in the same millisecond share a key, and the second replaces the
        // first.
        registerCallback(stamp, callback);
        TTDelegateActivity.〇Ooo(stamp, permissions);
    }

    public static boolean hasPermission(String permission) {
        return DownloadGlobal.getFileNameGenerator().hasPermission(
                DownloadGlobal.getContext(), permission);
    }

    public static void completeCallback(String stamp) {
        if (TextUtils.isEmpty(stamp)) {
            return;
        }
        // Removing rather than reading means a second completion for the same stamp finds null and
        // does nothing.
        Callback2 callbacks = unregisterCallback(stamp);
        if (callbacks == null) {
            return;
        }
        callbacks.onComplete();
    }

    public static void completeCallbackWith(String stamp, String data) {
        if (TextUtils.isEmpty(stamp)) {
            return;
        }
        Callback2 callbacks = unregisterCallback(stamp);
        if (callbacks == null) {
            return;
        }
        callbacks.onComplete(data);
    }

    public static void registerCallback(String stamp, Callback2 callbacks) {
        if (TextUtils.isEmpty(stamp) || callbacks == null) {
            return;
        }
        // A null callback or empty key is dropped, and put replaces any callback already under
        // this key.
        PermissionCallbacks.callbacks.put(stamp, callbacks);
    }

    public static Callback2 unregisterCallback(String stamp) {
        if (TextUtils.isEmpty(stamp)) {
            return null;
        }
        return callbacks.remove(stamp);
    }

    public interface Callback2 {
        void onComplete();

        void onComplete(String data);
    }
}
