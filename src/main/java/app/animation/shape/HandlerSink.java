/*
 * Handlers kept by id: stop some by id, start all, count them, or test for one.
 */
package app.animation.shape;

import java.util.List;

/** Handlers kept by id that can be told to start or stop (see HandlerRegistry). */
public interface HandlerSink {

    void stopByIds(List<Integer> ids);

    void startAll();

    int size();

    boolean contains(int id);
}
