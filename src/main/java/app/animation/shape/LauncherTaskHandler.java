package app.animation.shape;

/** The handler TaskScheduler registers for its launcher tasks. */
public class LauncherTaskHandler {
}
