/*
 * Each call builds a fresh dialog builder for the given context; it does not show anything itself.
 */
package app.animation.shape;

import android.content.Context;

/** Makes the dialog builder for a reward prompt (EmptyAdProvider makes none). */
public interface AdProvider {
    AlertDialogBuilder createReward(Context context);
}
