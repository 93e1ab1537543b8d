/*
 * Process-wide holder of a token string, exposed as a singleton through the holder-class idiom,
 * which builds INSTANCE the first time getInstance touches InstanceHolder.
 */
package app.animation.shape;

import android.annotation.SuppressLint;
import android.text.TextUtils;

public class TokenManager {
    public interface Listener {
    }

    public static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static final TokenManager INSTANCE = new TokenManager();
    }

    public String token = null;

    public static TokenManager getInstance() {
        return TokenManager.InstanceHolder.INSTANCE;
    }

    public void setListener(Listener listener) {
    }

    public void refreshIfEmpty() {
        // isEmpty treats both null, the initial value, and "" as missing.
        if (TextUtils.isEmpty(this.token)) {
            setListener(null);
        }
    }
}
