package app.animation.shape;

/** The update scheduler a ConfigUpdateHolder.Config starts with. */
public class DefaultUpdateScheduler implements UpdateScheduler {
}
