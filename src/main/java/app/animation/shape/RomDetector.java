/*
 * Identifies the device ROM family by querying system properties in a fixed order. The first call
 * stores the outcome in the static romType, and later calls only compare against it.
 * readSystemProperty runs a process with the key appended and returns its first output line, or
 * null on an I/O error. When no property matches, isRom falls back to Build.DISPLAY and then to
 * the manufacturer name.
 */
package app.animation.shape;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomDetector {
    public static final String PROP_A = StringDecoder.decode("");
    public static final String PROP_B = StringDecoder.decode("");
    public static final String PROP_C = StringDecoder.decode("");
    public static final String PROP_D = StringDecoder.decode("");
    public static final String PROP_E = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
    }

    public static final String PROP_F = StringDecoder.decode("");
    public static final String PROP_G = StringDecoder.decode("");
    public static final String PROP_H = StringDecoder.decode("");
    public static final String PROP_I = StringDecoder.decode("");
    public static final String PROP_J = StringDecoder.decode("");
    public static final String KEYWORD = StringDecoder.decode("");
    /**
     * Null until the first isRom call; after that it is never recomputed.
     */
    public static String romType;
    /**
     * Holds the value that decided romType: a property, the display string, or the fallback
     * string.
     */
    public static String cachedProp;
    public static final String TAG = RomDetector.class.getName();

    public static boolean isRomFirst() {
        return isRom(PROP_B);
    }

    public static boolean isRomSecond() {
        return isRom(PROP_C);
    }

    public static boolean isRomThird() {
        return isRom(PROP_A);
    }

    public static boolean isRomFourth() {
        return isRom(PROP_E);
    }

    public static boolean isRom(String romName) {
        if (romType != null) {
            return romType.equals(romName);
        }

        // The first non-empty property wins, so the order decides ties; note PROP_J is tried
        // before PROP_I, and a null or empty read counts as absent.
        if (!TextUtils.isEmpty(cachedProp = readSystemProperty(PROP_F))) {
            romType = PROP_A;
        } else if (!TextUtils.isEmpty(cachedProp = readSystemProperty(PROP_G))) {
            romType = PROP_B;
        } else if (!TextUtils.isEmpty(cachedProp = readSystemProperty(PROP_H))) {
            romType = PROP_C;
        } else if (!TextUtils.isEmpty(cachedProp = readSystemProperty(PROP_J))) {
            romType = PROP_E;
        } else if (!TextUtils.isEmpty(cachedProp = readSystemProperty(PROP_I))) {
            romType = PROP_D;
        } else if ((cachedProp = Build.DISPLAY).toUpperCase().contains(KEYWORD)) {
            romType = KEYWORD;
        } else {
            cachedProp = StringDecoder.decode("");
            // The manufacturer is upper-cased, so isRom matches it only when romName is also upper
            // case.
            romType = Build.MANUFACTURER.toUpperCase();
        }

        return romType.equals(romName);
    }

    public static String readSystemProperty(String key) {
        String line;
        String result = null;
        BufferedReader reader = null;

        try {
            Process process = Runtime.getRuntime().exec(StringDecoder.decode("") + key);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            // Only the first output line is read; a process with no output gives null, which isRom
            // treats as absent.
            line = reader.readLine();
            reader.close();

            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return line;
        } catch (IOException e) {
            // On failure it logs the key and falls through to return null.
            Log.e(TAG, StringDecoder.decode("") + key, e);
        } finally {
            // Also closes the reader when readLine throws before the close above.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }
}
