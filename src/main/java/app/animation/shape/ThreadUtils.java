/*
 * Runs background work on one lazily created shared executor, posts work to the main thread, and
 * now and then records a key in shared preferences.
 */
package app.animation.shape;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {

  public static volatile ThreadPoolExecutor executor;
  public static final Random random = new Random();
  public static Handler mainHandler = new Handler(Looper.getMainLooper());

  public static void createExecutor() {
    // One core and one maximum thread with an unbounded queue: tasks run one at a time in
    // submission order, and queued tasks never start a second thread.
    executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
  }

  public static void execute(Runnable runnable) {
    if (executor == null) {
      createExecutor();
    }
    executor.execute(runnable);
  }

  public static <T> Future<T> submit(Callable<T> c) {
    if (executor == null) {
      createExecutor();
    }
    return executor.submit(c);
  }

  public static void postToMain(Runnable runnable) {
    mainHandler.post(runnable);
  }

  // Stores the key for about 5% of calls.
  public static void saveSample(String key, Context context) {
    if (context == null) {
      // A null context returns before any random draw.
      return;
    }
    // nextInt(100) gives 0 to 99, so only the five values 0 to 4 lead to a write.
    int i = random.nextInt(100);
    if (i < 5) {
      try {
        SharedPreferences sharedPreferences = context.getSharedPreferences("cb_test", Context.MODE_PRIVATE);
        // Each write replaces the previous value under "ks" in the "cb_test" file.
        sharedPreferences.edit().putString("ks", key).apply();
      } catch (Throwable throwable) {
        throwable.printStackTrace();
      }
    }
  }

}
