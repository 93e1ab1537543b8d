/*
 * Holds the download module's shared state as static fields: an application context, pluggable
 * collaborators and settings. Callers install collaborators through the setters or by assigning
 * the public fields, and other code reads them through the getters. Several getters create a
 * fallback on first read so they never return null, while the rest return whatever was set,
 * possibly null. isReady reports whether the five required collaborators are present, and
 * getContext throws until init or initContext has stored a context. Settings come from the
 * installed provider when it supplies them, else from a shared default, and getDownloadDir reads
 * them to build the legacy save path.
 */
package app.animation.shape;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ss.android.socialbase.downloader.h.b;
import com.ss.android.socialbase.downloader.u.d;

import java.io.File;

import org.json.JSONObject;

/**
 * DownloadGlobal 用于管理下载模块的全局上下文、配置和依赖项。
 *
 */
public class DownloadGlobal {

    /**
     * Fallback returned by getSettings when no provider is set or the provider yields null; it is
     * created empty, so optString and similar lookups on it return the defaults their callers
     * pass.
     */
    public static final JSONObject defaultSettings = new JSONObject();

    /**
     * Holds an application context, because both init paths store getApplicationContext(); it
     * stays null until one of them runs.
     */
    public static Context appContext;

    public static AdRequester httpClient;

    public static DialogDisplay taskFactory;

    public static AdStateListener eventListener;

    public static DbHelper dbHelper;

    public static TaskNotifier taskNotifier;

    public static FileNameGenerator fileNameGenerator;

    public static ReportCallback fileHelper;

    public static SettingsProvider settingsProvider;

    public static DownloadRepository downloadRepository;

    public static Marker4 downloadSettings;

    public static StatsRecorder statsRecorder;

    public static CrashReporter crashReporter;

    public static DownloadCallback downloadCallback;

    public static DownloadLogger logger;

    public static Marker3 analyticsSink;

    public static ConfigProvider configProvider;

    public static RetryPolicy retryPolicy;

    public static ErrorLogger3 errorLogger;

    public static NetworkMonitor networkMonitor;

    public static ConnectionFactory connectionFactory;

    public static NotificationHelper notificationHelper;


    @NonNull
    public static ErrorLogger3 getErrorLogger() {
        // Lazily installs a no-op logger that discards every throwable and message, so callers can
        // log without a null check; a later setErrorLogger call replaces it.
        if (errorLogger == null) {
            errorLogger = new ErrorLogger3() {
                @Override
                public void log(Throwable t, String message) {

                }
            };
        }
        return errorLogger;
    }

    @Nullable
    public static RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public static DownloadLogger getLogger() {
        return logger;
    }

    public static ReportCallback getFileHelper() {
        return fileHelper;
    }

    @NonNull
    public static DbHelper getDbHelper() {
        return dbHelper;
    }

    public static NetworkMonitor getNetworkMonitor() {
        return networkMonitor;
    }

    public static ConnectionFactory getConnectionFactory() {
        return connectionFactory;
    }

    /**
     * Gets download preference, non-null.
     */
    @NonNull
    public static Marker4 getDownloadSettings() {
        // Created on first read as an anonymous Marker4 that uses only its inherited members; no
        // setter exists here, so a replacement must be assigned to the public field directly.
        if (downloadSettings == null) {
            downloadSettings = new Marker4() {
            };
        }

        return downloadSettings;
    }

    public static Context getContext() {
        // Unlike the getters that fall back to a default, this one fails fast: until init or
        // initContext stores a context, every caller gets IllegalArgumentException.
        if (appContext == null) {
            throw new IllegalArgumentException("Context is null");
        }
        return appContext;
    }

    /**
     * Checks if init is ready.
     *
     * @return true if init is ready
     */
    public static boolean isReady() {
        // All five must be non-null; the lazily defaulted collaborators are not checked because
        // their getters create a value whenever the field is null.
        return eventListener != null
                && httpClient != null
                && settingsProvider != null
                && retryPolicy != null
                && dbHelper != null;
    }

    /**
     * Gets download stats recorder, may be null.
     */
    @Nullable
    public static StatsRecorder getStatsRecorder() {
        return statsRecorder;
    }

    /**
     * Gets download directory.
     *
     * @return download directory.
     */
    public static String getDownloadDir() {
        // Any throwable, such as a missing context or a null external files directory, lands in
        // the catch and the method returns null, so callers must handle a null path.
        try {
            final String downloadDir;
            int targetSdkVersion = getContext().getApplicationInfo().targetSdkVersion;
            // On a device at API 29 or later, an app targeting 29 without legacy external storage,
            // or targeting above 29, uses its app-specific Downloads directory; for example device
            // 30 with target 30 takes this branch, while device 30 with target 28 takes the else
            // branch.
            if (Build.VERSION.SDK_INT >= 29 && ((targetSdkVersion == 29 && !Environment.isExternalStorageLegacy()) || targetSdkVersion > 29)) {
                downloadDir = getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            } else {
                // Legacy path: the external storage root, a separator, then the settings value
                // default_save_dir_name, or ByteDownload when that key is absent.
                downloadDir = Environment.getExternalStorageDirectory().getPath() + File.separator + DownloadGlobal.getSettings().optString("default_save_dir_name", "ByteDownload");
            }
            return downloadDir;
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Gets crash reporter, non-null.
     */
    @NonNull
    public static CrashReporter getCrashReporter() {
        if (crashReporter == null) {
            crashReporter = new CrashReporter() {
            };
        }
        return crashReporter;
    }

    /**
     * Gets download repository, non-null.
     */
    @NonNull
    public static DownloadRepository getDownloadRepository() {
        if (downloadRepository == null) {
            // Built with the builder's defaults whenever nothing was installed through
            // setDownloadRepository.
            downloadRepository = new DownloadRepository.Builder().build();
        }

        return downloadRepository;
    }

    public static NotificationHelper getNotificationHelper() {
        return notificationHelper;
    }

    public static AdRequester getHttpClient() {
        return httpClient;
    }

    /**
     * Gets file name generator, non-null.
     */
    @NonNull
    public static FileNameGenerator getFileNameGenerator() {
        if (fileNameGenerator == null) {
            // DefaultFileNameGenerator is the fallback until setFileNameGenerator installs another
            // generator.
            fileNameGenerator = new DefaultFileNameGenerator();
        }

        return fileNameGenerator;
    }

    /**
     * Gets analytics log interface, non-null.
     */
    @NonNull
    public static Marker3 getAnalyticsSink() {
        if (analyticsSink == null) {
            analyticsSink = new Marker3() {
            };
        }
        return analyticsSink;
    }

    public static ConfigProvider getConfigProvider() {
        return configProvider;
    }

    /**
     * Gets task factory, non-null.
     */
    @NonNull
    public static DialogDisplay getTaskFactory() {
        if (taskFactory == null) {
            // AdDialogFactory is the default when setTaskFactory has not been called.
            taskFactory = new AdDialogFactory();
        }

        return taskFactory;
    }

    public static AdStateListener getEventListener() {
        return eventListener;
    }

    /**
     * Gets download settings, non-null.
     */
    @NonNull
    public static JSONObject getSettings() {
        // The provider's settings are used only when both the provider and its result are
        // non-null; the provider is queried a second time to produce the returned value.
        if (settingsProvider != null && settingsProvider.getSettings() != null) {
            return settingsProvider.getSettings();
        }
        return defaultSettings;
    }

    public static void initContext(Context context) {
        // Sets the context only once and silently ignores null input, so repeated calls keep the
        // first application context; init, by contrast, overwrites it and throws on null.
        if (appContext == null && context != null && context.getApplicationContext() != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static TaskNotifier getTaskNotifier() {
        return taskNotifier;
    }

    /**
     * Initializes DownloadGlobal with application context.
     *
     * @param context the application context. Must not be null.
     * @throws IllegalArgumentException if context is null
     */
    public static void init(Context context) {
        // Rejects both a null context and one whose application context is null, so this path
        // never stores null into appContext.
        if (context == null || context.getApplicationContext() == null) {
            throw new IllegalArgumentException("Context is null");
        }
        appContext = context.getApplicationContext();
    }

    /**
     * Sets download event listener.
     */
    public static void setEventListener(@NonNull AdStateListener listener) {
        eventListener = listener;
    }

    /**
     * Sets task factory.
     */
    public static void setTaskFactory(@NonNull DialogDisplay factory) {
        taskFactory = factory;
    }

    /**
     * Sets HTTP client.
     */
    public static void setHttpClient(@NonNull AdRequester client) {
        httpClient = client;
    }

    /**
     * Sets file name generator.
     */
    public static void setFileNameGenerator(@NonNull FileNameGenerator generator) {
        fileNameGenerator = generator;
    }

    /**
     * Sets settings provider.
     */
    public static void setSettingsProvider(@NonNull SettingsProvider provider) {
        settingsProvider = provider;
    }

    /**
     * Sets download repository.
     */
    public static void setDownloadRepository(@NonNull DownloadRepository repository) {
        downloadRepository = repository;
    }

    /**
     * Sets retry policy.
     */
    public static void setRetryPolicy(@NonNull RetryPolicy policy) {
        retryPolicy = policy;
    }

    public static DownloadCallback getDownloadCallback() {
        if (downloadCallback == null) {
            // No-op fallback that ignores every status callback until a real callback is assigned
            // to the field.
            downloadCallback = new DownloadCallback() {
                @Override
                public void onStatus(b downloadInfo, d baseException, int status) {

                }
            };
        }
        return downloadCallback;
    }

    /**
     * Forwards a message to the message center.
     *
     * @param message the message to log
     */
    public static void logMessage(String message) {
        // Delegates to the MessageCenter singleton; nothing is stored here.
        MessageCenter.getInstance().onMessage(message);
    }

    /**
     * Forwards an event to the message center.
     *
     * @param event the event to log
     */
    public static void logEvent(EventData event) {
        MessageCenter.getInstance().onEvent(event);
    }

    public static void setDbHelper(DbHelper dbHelper) {
        DownloadGlobal.dbHelper = dbHelper;
    }

    public static void setErrorLogger(ErrorLogger3 errorLogger) {
        DownloadGlobal.errorLogger = errorLogger;
    }

    public static void setLogger(DownloadLogger logger) {
        DownloadGlobal.logger = logger;
    }

    /**
     * 获取SDK版本
     */
    public static String getVersion() {
        return "1.7.0";
    }
}
