package app.animation.shape;

/** Hears every download task's status changes (added through DownloaderFacade.addListener). */
public interface TaskListener extends DownloadCallback {
}
