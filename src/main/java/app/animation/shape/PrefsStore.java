/*
 * Wraps a private SharedPreferences file behind a per-name cache: callers get a store from
 * getInstance, then read or write single keys through it. Blank names map to one decoded default
 * name. The Context passed on the first call for a name is the one that opens the file.
 */
package app.animation.shape;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class PrefsStore {
  private static final SimpleDateFormat FORMATTER =
      new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
  /**
   * Keyed by file name, it keeps each store that getInstance creates, and nothing shown here
   * removes one.
   */
  public static SimpleArrayMap instances = new SimpleArrayMap();
  public SharedPreferences prefs;

  public PrefsStore(String name, Context context) {
    prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
  }

  public static PrefsStore getInstance(Context context) {
    return getInstance("", context);
  }

  public static PrefsStore getInstance(String name, Context context) {
    if (isBlank(name)) {
      name = StringDecoder.decode("");
    }
    PrefsStore manager = (PrefsStore) instances.get(name);
    if (manager == null) {
      manager = new PrefsStore(name, context);
      try {
        // If caching fails, the new store is still returned but is not reused by later calls.
        instances.put(name, manager);
      } catch (Exception e) {
      }
    }
    return manager;
  }

  /**
   * Null, empty and whitespace-only strings all count as blank.
   */
  public static boolean isBlank(String string) {
    if (string == null) {
      return true;
    }
    int l = string.length();
    for (int i = 0; i < l; i++) {
      if (!Character.isWhitespace(string.charAt(i))) {
        return false;
      }
    }
    return true;
  }

  public void putInt2(@NonNull String key, int value) {
    // apply updates the in-memory values at once and writes to disk in the background, so a read
    // right after this call sees the new value.
    prefs.edit().putInt(key, value).apply();
  }

  public void putLong3(@NonNull String key, long value) {
    prefs.edit().putLong(key, value).apply();
  }

  public void putBoolean3(@NonNull String key, boolean value) {
    prefs.edit().putBoolean(key, value).apply();
  }

  public void putString2(@NonNull String key, @NonNull String value) {
    prefs.edit().putString(key, value).apply();
  }

  public String getString(@NonNull String key) {
    return getString(key, "");
  }

  public String getString(@NonNull String key, @NonNull String defaultValue) {
    return prefs.getString(key, defaultValue);
  }

  public int getInt(@NonNull String key, int defaultValue) {
    return prefs.getInt(key, defaultValue);
  }

  public long getLong(@NonNull String key, long defaultValue) {
    return prefs.getLong(key, defaultValue);
  }

  public boolean getBoolean(@NonNull String key, boolean defaultValue) {
    return prefs.getBoolean(key, defaultValue);
  }
}
