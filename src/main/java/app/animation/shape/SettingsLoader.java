/*
 * Builds a new DownloadSettings on every call from whatever DownloadGlobal.getSettings returns at
 * that moment.
 */
package app.animation.shape;

/** Reads the download module's settings from DownloadGlobal's provider. */
public class SettingsLoader {
    public static DownloadSettings load() {
        return new DownloadSettings(DownloadGlobal.getSettings());
    }
}
