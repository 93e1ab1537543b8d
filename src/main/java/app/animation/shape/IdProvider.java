/*
 * Contract for objects that expose a single string key through getKey.
 */
package app.animation.shape;

public interface IdProvider {

    String getKey();
}
