/*
 * Keeps the application context in a static field; init must run first, or both getters return
 * null.
 */
package app.animation.shape;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AppContextHolder {
    public static Context appContext;

    public static void init(@NonNull final Context context) {
        appContext = context.getApplicationContext();
    }

    @Nullable
    public static Context getAppContext() {
        return appContext;
    }

    public static Context getContext() {
        return appContext;
    }
}
