/*
 * Wraps a release action that runs at most once under a shared lock, and hands the handle back to
 * its pool when closed.
 */
package app.animation.shape;

import java.io.Closeable;

public class ReleasableHandle  implements Closeable {
    public ReleasableHandle() {
    }

    public Object lock;

    public Runnable releaseAction;

    public boolean closed;

    public ResourcePool pool;

    /**
     * lock, releaseAction and pool must be assigned first. This throws if the handle is already
     * closed, and otherwise runs the action and closes while still holding the lock.
     */
    public  void runAndClose() {
        synchronized (lock) {
            ensureOpen();
            releaseAction.run();
            close();
        }
    }



    @Override
    public void close()  {
        synchronized (lock) {
            // A repeated close returns here, so the pool receives this handle only once.
            if (closed) {
                return;
            }
            closed = true;
            pool.release(this);

            pool = null;
            releaseAction = null;
        }
    }

    public final void ensureOpen() {
        if (closed) {
            throw new IllegalStateException("Object already closed");
        }
    }
}
