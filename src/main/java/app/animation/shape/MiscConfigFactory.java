package app.animation.shape;

/** Part of the app downloader's misc config (DownloaderConfig.init). */
public class MiscConfigFactory {
}
