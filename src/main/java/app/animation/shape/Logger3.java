package app.animation.shape;

 /**
  * Separate entry points for plain messages and for throwables.
  */
 public interface Logger3 {

  void logMessage(String message);

  void logError(Throwable throwable);

}
