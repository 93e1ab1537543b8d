package app.animation.shape;

public interface ReadyCallback {
   void notifyReady();

   boolean hasContent();
}
