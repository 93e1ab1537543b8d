/*
 * An unchecked exception that only carries another Throwable as its cause.
 */
package app.animation.shape;

public class WrappedException extends RuntimeException {
  public WrappedException(Throwable cause) {
    super(cause);
  }
}
