/*
 * Presenter bound to a ValueData view; all behavior comes from BasePresenter.
 */
package app.animation.shape;

 public class ShapeValueParser extends BasePresenter<ValueData> {

   public ShapeValueParser(ValueData view) {
     super(view);
   }
 }
