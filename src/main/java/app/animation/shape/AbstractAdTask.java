/*
 * Abstract base for ad event observers that adds no state or behavior.
 */
package app.animation.shape;

public abstract class AbstractAdTask implements AdEventObserver {

    public AbstractAdTask() {
    }

}
