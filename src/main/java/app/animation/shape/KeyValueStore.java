/*
 * Process-wide singleton over PrefsStore, built lazily on the first getInstance call. AppContext
 * must already hold a context by then.
 */
package app.animation.shape;

/** PrefsStore's default preferences file, reached without passing a context (the app's context is used). */
public final class KeyValueStore extends PrefsStore {

    private static KeyValueStore instance;

    private KeyValueStore() {
        super(StringDecoder.decode(""), AppContext.getInstance().getContext());
    }

    /**
     * Synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized KeyValueStore getInstance() {
        if (instance == null) instance = new KeyValueStore();
        return instance;
    }

    /**
     * Thin aliases that forward to PrefsStore's getString, putString2 and putInt2.
     */
    public String get(String key, String defValue) {
        return getString(key, defValue);
    }

    public void putString(String key, String value) {
        putString2(key, value);
    }

    public void putInt(String key, int value) {
        putInt2(key, value);
    }
}
