/*
 * Marker subtype of BaseListener that adds no methods of its own.
 */
package app.animation.shape;

public interface Listener extends BaseListener {

}
