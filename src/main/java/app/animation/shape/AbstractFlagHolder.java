/*
 * Abstract AlertDialogBuilder base whose setCancelable ignores the flag and returns null.
 */
package app.animation.shape;

public abstract class AbstractFlagHolder implements AlertDialogBuilder {
   public AbstractFlagHolder(){}

    @Override
    public AlertDialogBuilder setCancelable(boolean cancelable) {
        return null;
    }
}
