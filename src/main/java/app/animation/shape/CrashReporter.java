package app.animation.shape;

/** Reports the download module's crashes (DownloadGlobal hands out an empty one by default). */
public interface CrashReporter {
}
