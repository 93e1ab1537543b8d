package app.animation.shape;

/** A download task's failure as its StateHandler wraps it (DownloadTask.StateHandler.wrapError). */
public class TaskError extends Exception {
}
