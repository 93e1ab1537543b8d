/*
 * A singleton error logger that, unlike ErrorLogger, always writes to the log, under ErrorLogger's
 * tag and with the stack trace; it posts the throwable to Bugly's CrashReport only when
 * uploadCrash is true.
 */
package app.animation.shape;

import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

/** Logs a caught error and, when asked, hands it to the crash reporter. */
public final class ErrorLogger2 {
    private static final ErrorLogger2 INSTANCE = new ErrorLogger2();

    public static ErrorLogger2 getInstance() {
        return INSTANCE;
    }

    public void log(boolean uploadCrash, Throwable error, String message) {
        Log.e(ErrorLogger.TAG, String.valueOf(message), error);
        if (uploadCrash) CrashReport.postCatchedException(error);
    }
}
