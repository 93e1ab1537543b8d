package app.animation.shape;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device and app helpers of the screens: links, the app market, file picking, restarting the app,
 * the network and the device description sent with reports.
 */
public class DeviceUtils2 {

    public static boolean isAndroid7OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isNetworkAvailable() {
        return DeviceInfo2.isNetworkAvailable(AppHolder.getInstance().getContext());
    }

    /** Opens a link in the browser. */
    public static void openUri(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppHolder.getInstance().getContext().startActivity(intent);
    }

    /** Opens this app's page in the app market. */
    public static void openAppMarket(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Lets the user pick an image; the result comes to the activity's onActivityResult. */
    public static void pickFile(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /** Brings the app up again from its launcher screen, as a fresh task. */
    public static void restartApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /** Whether the user still has a task of the app (its screens behind the float window). */
    public static boolean hasUser(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && !manager.getAppTasks().isEmpty();
    }

    /** The app version, joined to the channel where the remote config names channels per version. */
    public static String getTag(Context context) {
        return DeviceInfo2.getVersionName(context);
    }

    /** Devices whose system lets a download start the app from the background (MIUI). */
    public static boolean isSupportedDevice() {
        return DeviceInfo.isMiui();
    }

    public static String getDeviceInfoJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("brand", Build.BRAND);
            json.put("model", Build.MODEL);
            json.put("release", Build.VERSION.RELEASE);
            json.put("sdk", Build.VERSION.SDK_INT);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
