/*
 * Formats download messages with an optional module prefix and hands them, under a fixed tag, to
 * mq.c. A single shared instance is reached through getInstance.
 */
package app.animation.shape;

import android.text.TextUtils;

import com.bytedance.sdk.component.utils.mq;

public class DownloadLogger {

    public static class InstanceHolder {
        /**
         * Not final, so the shared instance can be reassigned.
         */
        public static DownloadLogger INSTANCE = new DownloadLogger();

        public static DownloadLogger getInstance() {
            return INSTANCE;
        }
    }

    public DownloadLogger() {
    }

    public static DownloadLogger getInstance() {
        return InstanceHolder.getInstance();
    }

    public void log(String moduleTag, String subModularTag, String msg) {
        // If either tag is null or empty, the message goes out bare, with no prefix.
        if (TextUtils.isEmpty(moduleTag) || TextUtils.isEmpty(subModularTag)) {
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(msg);
            mq.c("[TTDownloaderLogger]", sb.toString());
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Example: tags "net" and "retry" give the prefix "sdk:net.retry:" ahead of msg.
        sb.append(String.format("sdk:%s.%s:", new Object[]{moduleTag, subModularTag}));
        sb.append(msg);
        mq.c("[TTDownloaderLogger]", sb.toString());
    }

    // Only builds the prefix; nothing is written.
    public void logDebug(String moduleTag, String subModularTag, String msg) {
        if (!TextUtils.isEmpty(moduleTag) && !TextUtils.isEmpty(subModularTag)) {
            String.format("sdk:%s.%s:", new Object[]{moduleTag, subModularTag});
        }
    }
}
