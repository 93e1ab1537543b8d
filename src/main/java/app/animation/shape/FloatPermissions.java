/*
 * Static Android helpers used from several places: restarting into the splash screen, checking
 * process, network, SDK level and installed packages, reading version and device identifiers,
 * opening links, the store page, the clipboard and a file picker. Most helpers take the
 * application context from AppHolder when no context is passed. Several catch every exception and
 * return an empty or false result instead of throwing. Intent actions, system service names and
 * JSON keys all come from StringDecoder.decode.
 */
package app.animation.shape;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mk.uu.voice.ui.act.SplashActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class FloatPermissions {
    /**
     * Caches this process's name once it has been read successfully.
     */
    public static String userAgent;
    public static void restartApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


        Intent lintent = new Intent(StringDecoder.decode(""));
        // Targets SplashActivity inside this package explicitly, so no other app can handle the
        // intent.
        lintent.setClassName(
                context.getPackageName(),
                Objects.requireNonNull(SplashActivity.class.getCanonicalName()));
        // NEW_TASK is required because the context passed in need not be an Activity.
        lintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(lintent);
    }

    public static boolean hasUser(Context context) {
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        // True when ActivityTracker currently holds an activity; the context argument plays no
        // part.
        return activity != null;
    }

    public static boolean isMainProcess(Context context) {
        if (TextUtils.isEmpty(userAgent)) {
            // A failed read returns null, which leaves the cache empty and causes another read on
            // the next call.
            userAgent = readProcessName();
        }
        String packageName = context.getPackageName();
        // The main process runs under a name equal to the package name, so any other name marks a
        // secondary process.
        return TextUtils.equals(userAgent, packageName);
    }

    public static String readProcessName() {
        BufferedReader reader = null;
        try {
            // Path is a decoded prefix, this process id and a decoded suffix; only the first line
            // is read and the first field after splitting is returned.
            File statFile = new File(StringDecoder.decode("") + android.os.Process.myPid() + StringDecoder.decode(""));
            reader = new BufferedReader(new FileReader(statFile));
            String line = reader.readLine();
            String[] fields = line.split(StringDecoder.decode(""));
            return fields.length > 0 ? fields[0] : null;
        } catch (Exception ignored) {
            // Any failure, including a missing file or a null first line, yields null.
            return null;
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
    static public void openUri(String uri) {
        final Context context = AppHolder.getInstance().getContext();
        Intent emailIntent = new Intent();
        // The application context is not an Activity, so the new-task flag is needed; start
        // failures are not caught here.
        emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        emailIntent.setAction(StringDecoder.decode(""));
        emailIntent.setData(Uri.parse(uri));
        context.startActivity(emailIntent);
    }
    static public String getVersionName(Context context){
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        // Returns the empty string when the package lookup fails.
        String versionName = "";
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(),0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static void openAppMarket(Context context) {
        Uri uri = Uri.parse(StringDecoder.decode("") + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(""), uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AnalyticsLogger.onEventWithParam(StringDecoder.decode(""), e.getMessage());
            e.printStackTrace();
        }
    }

    public static boolean isAndroid7OrLater()
    {
        // API level 24 is Android 7.0.
        return getSdkVersion() >= 24;
    }

    public static boolean isAppInstalled(Context context, String packageName)
    {
        PackageManager pm = context.getPackageManager();
        // Uses the launch intent, so an installed package without a launcher activity also counts
        // as not installed.
        Intent intent = pm.getLaunchIntentForPackage(packageName);
        return intent != null;
    }

    public static boolean isNetworkAvailable(){
        try{
            final Context context = AppHolder.getInstance().getContext();
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
            NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
            boolean result = false;
            // Needs both an active network and isAvailable; any exception, such as a null service,
            // gives false.
            if (activeNetworkInfo!=null && activeNetworkInfo.isAvailable()) {
                result = true;
            }
            return result;
        }catch (Exception ex) {

        }
        return false;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getDeviceInfoJson() {
        try {
            final Context context = AppHolder.getInstance().getContext();
            JSONObject root = new JSONObject();
            String deviceModel = Build.MODEL;
            String deviceBrand = Build.BRAND;
            String deviceOSVer = Build.VERSION.RELEASE;
            String deviceId = getDeviceId(context);
            // Puts model, brand, OS release and device id under four decoded keys; any failure
            // returns the empty string.
            root.put(StringDecoder.decode(""), deviceModel);
            root.put(StringDecoder.decode(""), deviceBrand);
            root.put(StringDecoder.decode(""), deviceOSVer);
            root.put(StringDecoder.decode(""), deviceId);
            return root.toString();
        }catch (Exception ex) {

        }
        return "";
    }

    public static int getVersionCode(Context context){
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        int versionCode = 0;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(),0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return versionCode;
        }
        return versionCode;
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(StringDecoder.decode(""));
            // Falls back to a Settings.Secure value when the telephony id is missing; any
            // exception, such as a missing permission, returns the empty string.
            if (tm != null && tm.getDeviceId() != null) {
                return tm.getDeviceId();
            } else {
                return Settings.Secure.getString(context.getApplicationContext()
                                .getContentResolver(),
                        StringDecoder.decode(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    public static void copyToClipboard(String value) {
        try {
            final Context context = AppHolder.getInstance().getAppContext();
            ClipboardManager clipboard = (ClipboardManager) context
                    .getSystemService(StringDecoder.decode(""));
            // The clip has no label; the toast is only shown after setPrimaryClip succeeds, since
            // any exception skips it silently.
            ClipData clip = ClipData.newPlainText(null, value);
            clipboard.setPrimaryClip(clip);
            ToastHelper.showFallbackToast(StringDecoder.decode(""));
        }catch (Exception ex) {

        }
    }

    public static void pickFile(final Activity activity, final int requestCode) {
        // With the permission already held the picker opens directly; otherwise it opens only from
        // the grant callback, and the result reaches the activity under requestCode.
        if(PermissionUtils2.hasPermission(activity, StringDecoder.decode(""))) {
            Intent i = new Intent(StringDecoder.decode(""));
            i.addCategory(StringDecoder.decode(""));
            i.setType(StringDecoder.decode(""));
            activity.startActivityForResult(i, requestCode);
        }else {
            // Only the grant path is handled in this callback.
            PermissionRequester.request(activity, StringDecoder.decode(""), StringDecoder.decode(""), new PermissionCallback() {
                @Override
                public void onGranted(@NonNull List<String> permissions, boolean doNotAskAgain) {
                    Intent i = new Intent(StringDecoder.decode(""));
                    i.addCategory(StringDecoder.decode(""));
                    i.setType(StringDecoder.decode(""));
                    activity.startActivityForResult(i, requestCode);
                }
            });
        }
    }

}
