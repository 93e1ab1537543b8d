package app.animation.shape;

/** The options an ad download is enqueued with (kept with its task). */
public class DownloadOptions {
}
