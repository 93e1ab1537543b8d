/*
 * Keeps a persistent counter in preferences through PrefsHelper under a fixed file name and key.
 * Reads return 0 until the first increment.
 */
package app.animation.shape;

import android.content.Context;

public class PlayerSession {
  public static final String PREF_NAME = StringDecoder.decode("");
  public static final String PREF_KEY = StringDecoder.decode("");

  public static void increment() {
    Context context = AppHolder.get().getContext();
    int count = getCount();
    // The pre-increment stores the new total, so a stored 4 becomes 5.
    PrefsHelper.getInstance().putInt(context, PREF_NAME, PREF_KEY, ++count);
  }

  public static int getCount() {
    Context context = AppHolder.get().getContext();
    return PrefsHelper.getInstance().getInt(context, PREF_NAME, PREF_KEY, 0);
  }
}
