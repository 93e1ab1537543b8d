/*
 * Runs a task and decides what happens to any Throwable it raises. A WrappedException passes
 * through without being logged. Anything else is logged through ErrorLogger2. It is then swallowed
 * with a null result only when an error message is given, and otherwise rethrown.
 */
package app.animation.shape;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public class SafeRunner {

    public interface Task<T> {
        T compute();
    }

    public static <T> T runSafely(boolean uploadCrash, String errorMessage, @NonNull Task<T> task) {
        T result = null;
        try {
            result = task.compute();
        } catch (Throwable e) {
            if (e instanceof WrappedException) {
                throw e;
            }
            ErrorLogger2.getInstance().log(uploadCrash, e, errorMessage);
            if (!TextUtils.isEmpty(errorMessage)) {
                return result;
            }
            throw e;
        }
        return result;
    }

    public static <T> T runSafely(Task<T> task) {
        // With a null message, failures are logged with upload enabled and then rethrown.
        return runSafely(true, null, task);
    }

    public static void runSafely(final Runnable runnable) {
        // The Runnable is wrapped as a Void task, so it follows the same rules.
        runSafely(new Task<Void>() {
            @Override
            public Void compute() {
                runnable.run();
                return null;
            }
        });
    }
}
