/*
 * Base callback for an HTTP result: subclasses must handle success and HttpError failure. The
 * start, code, raw and finish hooks do nothing by default.
 */
package app.animation.shape;

public abstract class ResultCallback4<T> {
   public void onStart() {
   }

   public void onCode(int code) {
   }

   public abstract void onSuccess(T result);

   public void onRaw(String raw) {
   }

   public abstract void onFailure(HttpError error);

   public void onFinish() {
   }
}
