/*
 * Declares four separate methods, each mapping one String to another.
 */
package app.animation.shape;

  public interface StringConverter {
  String convertFirst(String source);

  String convertSecond(String source);

  String convertThird(String source);

  String convertFourth(String source);
  }
