package app.animation.shape;

/** When ConfigUpdateHolder's configs update. */
public interface UpdateScheduler {
}
