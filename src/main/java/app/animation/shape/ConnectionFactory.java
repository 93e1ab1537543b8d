package app.animation.shape;

/** Makes the download module's connections (DownloadGlobal's slot; none is set by default). */
public interface ConnectionFactory {
}
