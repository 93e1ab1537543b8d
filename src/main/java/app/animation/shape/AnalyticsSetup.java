/*
 * Builds an Analytics instance and hands it to AdNodeCache: the report URL is formatted from
 * baseHost and the app's version code, a source string is chosen by the enabled flag, and an
 * AnalyticsListener forwards each report to the caller's ReportCallback2. The version code is 0 if
 * the package lookup fails.
 */
package app.animation.shape;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.HashMap;

public class AnalyticsSetup {

    public static void initAnalytics(
            Application application,
            boolean enabled,
            boolean autoEnabled,
            String baseHost,
            String appId,
            final ReportCallback2 analyticsCallback) {
        SdkBootstrap.init();

        // The decoded suffix is appended to baseHost, and the result is used as the String.format
        // template that receives the version code.
        String template = baseHost + StringDecoder.decode("");

        String baseSource = StringDecoder.decode("").replace(StringDecoder.decode(""), "");
        int versionCode = getVersionCode(application);
        String url = String.format(template, versionCode);
        // The enabled flag only chooses between the two source strings. The builder's own enabled
        // flag comes from autoEnabled.
        String source = enabled ? StringDecoder.decode("").replace(StringDecoder.decode(""), "") : baseSource;
        Analytics.AnalyticsBuilder builder = new Analytics.AnalyticsBuilder();
        builder.setListener(
                new AnalyticsListener() {
                    @Override
                    public void report(
                            String type,
                            String event,
                            String referrer,
                            String referrerGp,
                            String referrerGpInstant,
                            String installBeginTime) {
                        // A referrer value is put into extras only when it is non-null and
                        // non-empty, so a missing value leaves its key out of the map.
                        HashMap<String, String> extras = new HashMap<String, String>();
                        if (!TextUtils.isEmpty(referrer)) {
                            extras.put(StringDecoder.decode(""), referrer);
                        }
                        if (!TextUtils.isEmpty(referrerGp)) {
                            extras.put(StringDecoder.decode(""), referrerGp);
                        }
                        // The callback's first argument is type and event joined by a decoded
                        // separator.
                        String typeOnly = type + StringDecoder.decode("") + event;
                        analyticsCallback.onReport(typeOnly, referrer, extras);
                    }
                });
        builder.setUrl(url);
        builder.setSource(source);
        builder.setChannel(StringDecoder.decode(""));
        builder.setVersion(StringDecoder.decode(""));
        builder.setTag("");
        builder.setEnabled(autoEnabled);
        builder.setExtra("");
        builder.setKey(appId);
        Analytics analytics = builder.build();
        AdNodeCache.init(application.getApplicationContext(), analytics);
    }

    /**
     * Reads versionCode from PackageInfo for the context's own package, or returns 0 on
     * NameNotFoundException.
     */
    public static int getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        int versionCode;
        try {
            versionCode = pm.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionCode = 0;
        }
        return versionCode;
    }
}
