/*
 * Declares an empty interface, so implementers provide no methods.
 */
package app.animation.shape;

public interface ReportCallback {

}
