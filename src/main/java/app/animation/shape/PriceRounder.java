/*
 * Rounds prices half up to cents and builds order numbers from the clock and a random suffix.
 */
package app.animation.shape;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/** Prices to two decimals, and new order numbers. */
public class PriceRounder {

    public static float round(float price) {
        // Float.toString gives the short decimal, so 1.005f rounds to 1.01. Its exact binary value
        // lies just below 1.005 and would round to 1.00.
        return new BigDecimal(Float.toString(price)).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    /** The time to the millisecond plus four random digits. */
    public static String generateOrderNo() {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
        // Four random digits padded with zeros, so 7 becomes 0007, follow the seventeen time
        // digits.
        return time + String.format(Locale.US, "%04d", new Random().nextInt(10000));
    }
}
