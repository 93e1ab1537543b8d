/*
 * Merges AdStateListener and Content into one interface that adds no members of its own.
 */
package app.animation.shape;

public interface AdCallbacks extends AdStateListener, Content {

}
