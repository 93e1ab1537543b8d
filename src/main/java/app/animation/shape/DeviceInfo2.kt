/*
 * Static helpers that read facts about the running app and device from a Context: process name,
 * network state, locale, install time, version and app label. Each method stands alone except
 * isMainProcess, which fills the shared processName cache through getProcessName on first use and
 * then compares it with the package name. Most lookups catch exceptions and fall back to false, 0,
 * an empty string or null, while getInstallTime and getLocale let failures propagate.
 */
package app.animation.shape

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.text.TextUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.util.Locale

object DeviceInfo2 {


    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        // The process name is read only while the cache is null or empty, so a failed read is
        // retried on the next call.
        if (TextUtils.isEmpty(processName)) {
            processName = getProcessName()
        }
        val packageName = context.packageName
        // A null process name never equals the non-null package name, so a failed read gives
        // false.
        return TextUtils.equals(processName, packageName)

    }


    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        try {
            // Any failure, including a missing service or a failed cast, is caught below and
            // reported as no network.
            val cm = context.getSystemService(StringDecoder.decode("")) as ConnectivityManager
            val info = cm.activeNetworkInfo
            // A null active network means no connection and also yields false.
            return info?.isAvailable ?: false
        } catch (ex: Exception) {
            return false
        }
    }

    @JvmStatic
    fun getLocale(context: Context): String {
        val currentLocale: Locale
        // API 24 and later use the first entry of the configured locale list; older versions use
        // the single deprecated locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            currentLocale = context.resources.configuration.locales.get(0)
        } else {
            currentLocale = context.resources.configuration.locale
        }
        // An empty country still appends the separator, so the result then ends with it.
        return currentLocale.language.lowercase(Locale.getDefault()) + StringDecoder.decode("") +
                currentLocale.country.lowercase(Locale.getDefault())
    }

    @JvmStatic
    fun getInstallTime(context: Context): Long {
        val pm = context.packageManager
        // NameNotFoundException is not caught here and reaches the caller.
        val packageInfo: PackageInfo = pm.getPackageInfo(context.packageName, 0)
        return packageInfo.firstInstallTime
    }

    @JvmStatic
    fun getVersionCode(context: Context): Int {
        val pm = context.packageManager
        try {
            // Reads the deprecated int versionCode; on lookup failure the method returns 0.
            return pm.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return 0
    }


    @JvmStatic
    fun getVersionName(context: Context): String? {
        val pm = context.packageManager
        try {
            return pm.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Lookup failure returns an empty string, but a null versionName is passed through, hence
        // the nullable type.
        return ""
    }


    @JvmField
    var processName: String? = null

    fun getProcessName(): String? {
        var reader: BufferedReader? = null
        try {
            // The path is built around the current pid, and only the first line of that file is
            // read.
            reader = BufferedReader(FileReader(File(StringDecoder.decode("") + android.os.Process.myPid() + StringDecoder.decode("") + StringDecoder.decode(""))))
            // The line is split by a pattern and the first token is taken; a null line throws and
            // is caught, returning null.
            val split = Regex(StringDecoder.decode("")).split(reader.readLine(), 0).toTypedArray()
            return if (!split.isEmpty()) split[0] else null
        } catch (e: Exception) {
            return null
        } finally {
            try {
                // If opening the file failed, reader is null, and the exception from the null
                // assertion is swallowed here.
                reader!!.close()
            } catch (ignored: Exception) {
            }

        }


    }

    @JvmStatic
    fun getAppName(context: Context): String {
        val packageManager = context.packageManager
        var info: PackageInfo? = null
        var applicationName = ""
        var resId = -1
        try {
            info = packageManager.getPackageInfo(context.packageName, 0)
            // labelRes is 0 when the label is not a string resource, so getString throws and the
            // empty name is returned.
            resId = info.applicationInfo!!.labelRes
            applicationName = context.resources.getString(resId)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return applicationName
    }
}
