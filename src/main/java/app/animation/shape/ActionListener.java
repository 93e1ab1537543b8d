package app.animation.shape;

/** The user action side of an enqueued download (kept with its task). */
public interface ActionListener {
}
