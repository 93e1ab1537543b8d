/*
 * Declares one method that returns a status as a byte.
 */
package app.animation.shape;

public interface StatusProvider {
  byte getStatus();
}
