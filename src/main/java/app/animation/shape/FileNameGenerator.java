/*
 * The permission check that the download module calls with a context and a permission name.
 */
package app.animation.shape;

import android.content.Context;

/** The download module's file-side checks: whether the app holds a permission. */
public interface FileNameGenerator {
    boolean hasPermission(Context context, String permission);
}
