package app.animation.shape;

/** Hears the download status for a screen that registered it (DownloaderFacade.registerListener). */
public interface StatusListener extends DownloadCallback {
}
