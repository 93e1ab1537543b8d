package app.animation.shape;

/** Tells about download tasks (DownloadGlobal's slot; none is set by default). */
public interface TaskNotifier {
}
