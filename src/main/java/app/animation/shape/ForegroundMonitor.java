/*
 * Shows the ad screen when the app returns to the foreground after more than 30 seconds in the
 * background. onBackground stamps the time and onForeground compares against it; the launch also
 * needs adEnabled, a stored preference read as false, a formatNow result unchanged since init, and
 * the main activity in front.
 */
package app.animation.shape;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.mk.uu.voice.ui.act.AdActivity;
import com.mk.uu.voice.ui.act.MainActivity;

/**
 * Opens the ad screen when the app returns after more than 30 seconds in the background.
 */
public class ForegroundMonitor {
    /**
     * Clearing this suppresses the ad check for exactly one return to the foreground; the next
     * onForeground sets it back to true.
     */
    public static boolean adEnabled = true;
    public static String sVersion;
    public static long sLastResumeTime = System.currentTimeMillis();

    public static void init(final Application application) {
        sVersion = DateFormatter.formatNow();
        Logger4.log(StringDecoder.decode(""));
        ForegroundTracker.getInstance(application).addListener(new ForegroundTracker.TrackerListener() {
            @Override
            public void onForeground(Activity activity) {
                if (adEnabled) {
                    boolean bAdded = PrefsHelper.getBoolean(StringDecoder.decode(""), true);
                    Logger4.log(StringDecoder.decode("") + bAdded + StringDecoder.decode("") + (System.currentTimeMillis() - sLastResumeTime));
                    // Example: backgrounded at 10 000 ms and resumed at 45 000 ms gives 35 000,
                    // above 30 000, so this passes if the other two conditions hold.
                    if (System.currentTimeMillis() - sLastResumeTime > 30 * 1000 && !bAdded &&
                            TextUtils.equals(sVersion,DateFormatter.formatNow())) {
                        if(!(activity instanceof MainActivity)){
                            return;
                        }
                        Intent intent = new Intent(application.getApplicationContext(), AdActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        application.startActivity(intent);
                    }
                } else {
                    adEnabled = true;
                }
            }

            @Override
            public void onBackground() {
                sLastResumeTime = System.currentTimeMillis();
            }
        });

        ActivityTracker.getInstance().registerCallbacks(application);
        Logger4.log(StringDecoder.decode(""));

    }
}
