package app.animation.shape;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the handlers registered for the download task launcher (TaskScheduler). */
public class TaskRegistry {
    public static final TaskRegistry INSTANCE = new TaskRegistry();

    public final List<LauncherTaskHandler> handlers = new CopyOnWriteArrayList<>();

    public static TaskRegistry getInstance() {
        return INSTANCE;
    }

    public void register(LauncherTaskHandler handler) {
        handlers.add(handler);
    }
}
