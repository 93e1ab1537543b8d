/*
 * Declares no methods or constants, so implementing it adds only a type.
 */
package app.animation.shape;

public interface Marker4 {
}
