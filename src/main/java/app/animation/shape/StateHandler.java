/*
 * Three operations on a DownloadTask.Item: two boolean tests and one action.
 */
package app.animation.shape;

public interface StateHandler {
    boolean accept(DownloadTask.Item item);

    boolean check(DownloadTask.Item item);

    void process(DownloadTask.Item item);
}
