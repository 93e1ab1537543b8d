/*
 * Pairs an instance contract for message and error logging with static helpers that gate Android
 * log output on AppLogger.enabled.
 */
package app.animation.shape;

 public interface Logger3 {

  void logMessage(String message);

  void logError(Throwable throwable);

  // The static forms write to the system log while AppLogger's switch is on.

  static boolean isDebug() {
   return AppLogger.enabled;
  }

  static void setEnabled(boolean on) {
   AppLogger.setEnabled(on);
  }

  /**
   * log and debug both write at debug level under the tag "Logger3"; String.valueOf turns a null
   * message into "null".
   */
  static void log(Object message) {
   logWithTag("Logger3", message);
  }

  static void debug(Object message) {
   logWithTag("Logger3", message);
  }

  static void logWithTag(String tag, Object message) {
   if (AppLogger.enabled) android.util.Log.d(tag, String.valueOf(message));
  }

  static void info(Object message) {
   if (AppLogger.enabled) android.util.Log.i("Logger3", String.valueOf(message));
  }

  static void logInfo(Object message) {
   info(message);
  }

  static void error(Object message) {
   if (AppLogger.enabled) android.util.Log.e("Logger3", String.valueOf(message));
  }

}
