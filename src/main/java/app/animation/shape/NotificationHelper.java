package app.animation.shape;

/** Shows the download notifications (DownloadGlobal's slot; none is set by default). */
public interface NotificationHelper {
}
