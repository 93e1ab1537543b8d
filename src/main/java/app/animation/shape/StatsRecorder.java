package app.animation.shape;

/** Records download statistics (DownloadGlobal's slot; none is set by default). */
public interface StatsRecorder {
}
