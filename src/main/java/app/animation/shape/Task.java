/*
 * Three plain methods with no arguments; any state the job needs lives in the implementing object.
 */
package app.animation.shape;

/** A callback job of CallbackDispatcher: run by execute() once ready, or at once when cancelled. */
public interface Task {

    boolean isReady();

    boolean isCancelled();

    void execute();
}
