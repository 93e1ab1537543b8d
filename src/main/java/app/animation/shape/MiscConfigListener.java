package app.animation.shape;

/** Hears the app downloader's misc config (DownloaderConfig.init). */
public class MiscConfigListener {
}
