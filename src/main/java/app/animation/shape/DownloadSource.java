package app.animation.shape;

/**
 * Where a FileDownloadTask downloads from; the task hands it back when done.
 */
public class DownloadSource {
}
