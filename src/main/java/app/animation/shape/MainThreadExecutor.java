/*
 * Runs each submitted Runnable on the main thread by posting it to a Handler bound to the main
 * Looper. The command runs later, queued after messages already posted, and not inside execute.
 */
package app.animation.shape;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
  public final Handler mainHandler = new Handler(Looper.getMainLooper());

  @Override
  public final void execute(@NonNull Runnable command) {
    mainHandler.post(command);
  }
}
