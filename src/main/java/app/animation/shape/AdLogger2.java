/*
 * Fans log calls out to a shared list of LogSink instances that starts with an AndroidLogger. The
 * info, warn, error and debug helpers all go through println, which formats the message once and
 * hands it to each sink whose isLoggable accepts the level and tag. addLogger and getLogger find
 * sinks by exact runtime class, and they and println lock on LogSink.class around the list.
 */
package app.animation.shape;

import android.util.Log;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class AdLogger2 {
    public static final List<LogSink> loggers = new ArrayList<>();
    public static final AndroidLogger defaultLogger = new AndroidLogger();

    static {
        loggers.add(defaultLogger);
    }

    // Only one logger per class is registered
    public static void addLogger(LogSink logger) {
        if (logger != null) {
            synchronized (LogSink.class) {
                boolean exist = false;
                for (LogSink existingLogger : loggers) {
                    // Matching uses the exact class, so a subclass of a registered sink's class
                    // counts as new and is still added.
                    if (existingLogger.getClass().equals(logger.getClass())) {
                        exist = true;
                        break;
                    }
                }
                if (!exist) {
                    loggers.add(logger);
                }
            }
        }
    }

    public static void info(String tag, String message, Object... args) {
        println(Log.INFO, tag, null, message, args);
    }

    public static void error(String tag, String message, Object... args) {
        println(Log.ERROR, tag, null, message, args);
    }

    public static void warn(String tag, String message, Object... args) {
        println(Log.WARN, tag, null, message, args);
    }

    @Nullable
    public static <T extends LogSink> T getLogger(Class<T> loggerClass) {
        synchronized (LogSink.class) {
            for (LogSink logger : loggers) {
                // Exact class match means asking for a superclass or interface returns null even
                // when a subclass instance is registered.
                if (logger.getClass().equals(loggerClass)) {
                    return loggerClass.cast(logger);
                }
            }
            return null;
        }
    }

    public static void debug(String tag, String message, Object... args) {
        println(Log.DEBUG, tag, null, message, args);
    }

    /**
     * Only the default Android sink is asked, so a false answer does not mean every added sink
     * would reject the level.
     */
    public static boolean isLoggable(int logLevel, String tag) {
        return defaultLogger.isLoggable(logLevel, tag);
    }

    public static void println(int logLevel, String tag, @Nullable Throwable throwable, String message, Object... args) {
        try {
            // With no args the message is used as given, so a literal percent sign passes through;
            // if formatting throws, the unformatted text is kept with a marker appended.
            if (args != null && args.length > 0) {
                message = String.format(message, args);
            }
        } catch (Exception e) {
            message += ": !!!! Log format exception: ";
        }

        synchronized (LogSink.class) {
            for (LogSink logger : loggers) {
                if (logger.isLoggable(logLevel, tag)) {
                    logger.println(logLevel, tag, message, throwable);
                }
            }
        }
    }
}
