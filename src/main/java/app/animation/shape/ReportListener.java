package app.animation.shape;

/** The callback a DialogConfig carries; its callers call nothing on it. */
public interface ReportListener {
}
