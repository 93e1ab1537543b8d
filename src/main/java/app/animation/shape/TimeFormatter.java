/*
 * Formats timestamps and durations into strings. format keeps one SimpleDateFormat per thread in a
 * ThreadLocal, since SimpleDateFormat is not thread-safe, and creates it on a thread's first call.
 * formatDuration splits a count of seconds into hours, minutes and seconds and builds a
 * minutes-and-seconds string.
 */
package app.animation.shape;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {

    private final static ThreadLocal<SimpleDateFormat> timeFormatter5 = new ThreadLocal<>();
    private final static ThreadLocal<SimpleDateFormat> timeFormatter6 = new ThreadLocal<>();
    private final static SimpleDateFormat timeFormatterVoice = new SimpleDateFormat(StrDecodeExt.decode(""), Locale.CHINA);

    /** A time as a compact date-time (the device id's fallback: the first install time). */
    public static String format(long time) {
        SimpleDateFormat format = timeFormatter5.get();
        // First call on this thread, so the formatter is created and cached for later calls on it.
        if (format == null) {
            format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
            timeFormatter5.set(format);
        }
        return format.format(new Date(time));
    }

    public static String formatDuration(long totalDuration) {

        // Integer division; 3725 gives hours 1, remainder 125, minutes 2 and seconds 5, and only
        // minutes and seconds are appended below.
        int hours = (int) (totalDuration / 3600);
        long remainder = totalDuration - hours * 3600;
        int minutes = (int) (remainder / 60);
        int seconds = (int) (remainder - minutes * 60);

        StringBuilder builder = new StringBuilder();
        // Values below 10 get an extra decoded piece before the number, so one-digit and two-digit
        // values take separate branches.
        if (minutes < 10) {
            builder.append(StrDecodeExt.decode(""));
            builder.append(minutes);
            builder.append(StrDecodeExt.decode(""));
        } else {
            builder.append(minutes);
            builder.append(StrDecodeExt.decode(""));
        }
        if (seconds < 10) {
            builder.append(StrDecodeExt.decode(""));
            builder.append(seconds);
        } else {
            builder.append(seconds);
        }
        return builder.toString();
    }
}
