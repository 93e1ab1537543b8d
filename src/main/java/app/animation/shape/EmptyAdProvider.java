/*
 * Always reports that no ad is available, and its createReward returns null, so callers must
 * handle null.
 */
package app.animation.shape;

import android.content.Context;

public class EmptyAdProvider implements AdProvider {
    public boolean isAdAvailable() {
        return false;
    }

    @Override
    public AlertDialogBuilder createReward(Context context) {
        return null;
    }
}
