/*
 * Lets one object act as both a navigation bar listener and a Runnable.
 */
package app.animation.shape;

import com.gyf.immersionbar.OnNavigationBarListener;

public interface TaskRunnable extends OnNavigationBarListener, Runnable {
}
