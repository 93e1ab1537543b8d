package app.animation.shape;

public abstract class ResultCallback4<T> {
   public void onStart() {
   }

   public void onProgress(int progress) {
   }

   public abstract void onSuccess(T result);

   public void onErrorMessage(String message) {
   }

   public abstract void onFailure(HttpError error);
}
