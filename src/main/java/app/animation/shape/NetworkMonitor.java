package app.animation.shape;

/** Watches the network for the download module (DownloadGlobal's slot; none is set by default). */
public interface NetworkMonitor {
}
