package app.animation.shape;

/** The download handler the facade registers with the app downloader. */
public class DownloadHandler {
}
