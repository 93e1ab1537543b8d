/*
 * Thin wrapper over one private SharedPreferences file that writes through a lazily created
 * editor. The key "t" is reserved: putString and remove ignore it, and commit stamps it with the
 * current time in milliseconds unless noTimestamp is set. If no context is given, preferences
 * stays null, so writes are dropped, commit returns true and getString returns an empty string.
 */
package app.animation.shape;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PreferenceStore {
    public String prefName = "";
    public SharedPreferences preferences = null;
    public SharedPreferences.Editor editor = null;
    public Context context = null;
    public boolean noTimestamp = false;

    // The callers' PreferenceStore.getInstance().get/put(context, file, key, value) form is PrefsHelper's.
    public static PrefsHelper getInstance() {
        return PrefsHelper.getInstance();
    }


    public PreferenceStore(Context context, String unusedName, String prefName, boolean unusedFlag, boolean noTimestamp) {
        this.noTimestamp = noTimestamp;
        this.prefName = prefName;
        this.context = context;
        if (this.context != null) {
            // Only a non-null context opens the file, and every other method checks preferences
            // before using it.
            this.preferences = this.context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        }
    }

    public void remove(String key) {
        // Empty keys and the reserved timestamp key are silently ignored.
        if (!TextUtils.isEmpty(key) && !key.equals("t")) {
            ensureEditor();
            if (this.editor != null) {
                this.editor.remove(key);
            }
        }
    }

    public void putString(String key, String value) {
        if (!TextUtils.isEmpty(key) && !key.equals("t")) {
            ensureEditor();
            if (this.editor != null) {
                this.editor.putString(key, value);
            }
        }
    }

    /**
     * Returns true when there are no pending edits. Otherwise it returns the editor's synchronous
     * commit result. The editor is kept afterwards and reused for later writes.
     */
    public boolean commit() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result;
        if (this.editor != null) {
            if (!this.noTimestamp && this.preferences != null) {
                this.editor.putLong("t", currentTimeMillis);
            }
            if (this.editor.commit()) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = true;
        }
        if (!(this.preferences == null || this.context == null)) {
            // Fetches the SharedPreferences instance again after writing, whenever a context and
            // instance exist.
            this.preferences = this.context.getSharedPreferences(this.prefName, Context.MODE_PRIVATE);
        }
        return result;
    }

    public String getString(String key) {
        if (this.preferences == null) {
            return "";
        }
        // A missing key and a stored empty value both come back as an empty string, never null.
        String string = this.preferences.getString(key, "");
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        return string;
    }

    public final void ensureEditor() {
        if (this.editor == null && this.preferences != null) {
            this.editor = this.preferences.edit();
        }
    }
}
