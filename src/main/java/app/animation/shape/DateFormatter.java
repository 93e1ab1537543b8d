package app.animation.shape;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date forms: timeFormat reads the date-times of configured show periods; formatNow is today's day key. */
public final class DateFormatter {
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    public static String formatNow() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
