/*
 * Both methods have empty default bodies, so an implementation overrides only the outcomes it
 * cares about.
 */
package app.animation.shape;

import androidx.annotation.NonNull;

import java.util.List;

/** The outcome of a permission request; implement the side you need. */
public interface PermissionCallback {
    default void onGranted(@NonNull List<String> permissions, boolean allGranted) {
    }

    default void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
    }
}
