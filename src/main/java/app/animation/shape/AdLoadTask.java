/*
 * Wraps a source's AdListener so that only one end result reaches it. The first of onFailed,
 * onError or the timeout message passes through finish, which marks the task finished and removes
 * pending timeout messages; later results are dropped. Show, click, close and skip events are
 * forwarded without that check. The handler runs on the main looper, so a timeout is reported on
 * the main thread.
 */
package app.animation.shape;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * One reward source's load inside the waterfall: passes the source's events on, and when neither the ad nor an
 * error has come by the timeout (message 256), reports the timeout as the error; whichever comes first ends the load.
 */
public final class AdLoadTask implements AdListener {
    public static final int MSG_TIMEOUT = 256;

    public final String slotId;
    public final int position;
    public final String dspName;
    public final String placementId;
    public final long timeoutMillis;
    public final AdListener listener;
    public boolean finished;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Example: with timeoutMillis 3000, a MSG_TIMEOUT that arrives before any result makes
            // onError receive "timeout X p1 after 3000ms", where X is the dspName and p1 the
            // placementId. If it arrives after a result, finish returns false and nothing is sent.
            if (msg.what == MSG_TIMEOUT && finish()) {
                listener.onError("timeout " + dspName + " " + placementId + " after " + timeoutMillis + "ms");
            }
        }
    };

    public AdLoadTask(String slotId, int position, String dspName, String placementId, long timeoutMillis, AdListener listener) {
        this.slotId = slotId;
        this.position = position;
        this.dspName = dspName;
        this.placementId = placementId;
        this.timeoutMillis = timeoutMillis;
        this.listener = listener;
    }

    private boolean finish() {
        if (finished) {
            return false;
        }
        finished = true;
        handler.removeMessages(MSG_TIMEOUT);
        return true;
    }

    @Override
    public void onFailed(ErrorInfo loaded) {
        if (finish()) {
            listener.onFailed(loaded);
        }
    }

    @Override
    public void onError(String message) {
        if (finish()) {
            listener.onError(message);
        }
    }

    @Override
    public void onADShow() {
        listener.onADShow();
    }

    @Override
    public void onADClick() {
        listener.onADClick();
    }

    @Override
    public void onClose() {
        listener.onClose();
    }

    @Override
    public void onSkip(boolean flag) {
        listener.onSkip(flag);
    }
}
