/*
 * Implements AdConfig2 with fixed answers: each getter returns a constant (zero, false, true or
 * null), and each setter discards its argument. A value set here is never read back; for example,
 * getDuration stays 0 after setDuration(500).
 */
package app.animation.shape;

import org.json.JSONObject;

@Deprecated
public class EmptyContentSettings implements AdConfig2 {
    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public boolean isBound() {
        return false;
    }

    @Override
    public boolean isCompleted() {
        return false;
    }

    @Override
    public boolean isCallbackEnabled() {
        return true;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public void setDuration(int duration) {

    }

    @Override
    public void setDurationEnabled(boolean durationEnabled) {

    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isGbEnabled() {
        return false;
    }

    /**
     * Together with getMarker and getTrackingConfig, this returns null, so callers must cope with
     * a null result.
     */
    @Override
    public Object getHolder() {
        return null;
    }

    @Override
    public int getHitCount() {
        return 0;
    }

    @Override
    public void setHitCount(int hitCount) {

    }

    @Override
    public void setHitEnabled(boolean hitEnabled) {

    }

    @Override
    public boolean isKeepAlive() {
        return true;
    }

    @Override
    public Object getMarker() {
        return null;
    }

    @Override
    public boolean isMqAvailable() {
        return true;
    }

    @Override
    public JSONObject getTrackingConfig() {
        return null;
    }

    @Override
    public int getTimeout() {
        return 0;
    }

    @Override
    public boolean isUsed() {
        return false;
    }

    @Override
    public boolean isUpdateOnly() {
        return false;
    }
}
