/*
 * Sends the download module's messages and events to DownloadLogger under the "download" tag,
 * through one shared instance.
 */
package app.animation.shape;

/** Takes the download module's messages and events and writes them to the download log. */
public class MessageCenter {
    public static final MessageCenter INSTANCE = new MessageCenter();

    public static MessageCenter getInstance() {
        return INSTANCE;
    }

    public void onMessage(String message) {
        DownloadLogger.getInstance().log("download", "message", message);
    }

    public void onEvent(EventData event) {
        // String.valueOf turns a null event into the text "null" instead of throwing.
        DownloadLogger.getInstance().log("download", "event", String.valueOf(event));
    }
}
