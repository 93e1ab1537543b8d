package app.animation.shape;

/** The hook the facade hands the SDK downloader's globals. */
public class DownloaderHook {
}
