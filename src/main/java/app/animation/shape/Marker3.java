package app.animation.shape;

/**
 * Marker
 *
 */
public interface  Marker3 {

}
