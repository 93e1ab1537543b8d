/*
 * A named AdContext that passes its name and load strategy unchanged to the parent constructor.
 */
package app.animation.shape;

/**
 * The name the interstitial and native loaders give their AdContext.
 */
public class Session extends AdContext {
    public Session(String name, int loadStrategy) {
        super(name, loadStrategy);
    }
}
