/*
 * Writes one log line per config fetch through Logger4; a null argument is logged as "null".
 */
package app.animation.shape;

/**
 * Called at each fetch of the app config: notes the fetch (with what the caller passes along) in the log.
 */
public class FetchHook {

    public static void onFetch(Object data) {
        Logger4.log("config fetch " + data);
    }
}
