package app.animation.shape;

/** The download events listener the facade registers with the app downloader and the SDK downloader. */
public class DownloadEventListener {
}
