/*
 * A shared instance whose stopAll walks every URL that TaskManager holds and sets its status to
 * STATUS_PAUSED through TaskManager.update.
 */
package app.animation.shape;

/** Stops the download tasks as a whole. */
public class TaskController {
    public static final TaskController INSTANCE = new TaskController();

    public static TaskController getInstance() {
        return INSTANCE;
    }

    public void stopAll() {
        for (String url : TaskManager.getInstance().tasks.keySet()) {
            TaskManager.getInstance().update(url, TaskManager.STATUS_PAUSED);
        }
    }
}
