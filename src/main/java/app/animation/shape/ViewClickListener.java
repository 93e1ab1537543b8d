package app.animation.shape;

/**
 * ClickListener under the name the dialogs and guide screens use.
 */
public abstract class ViewClickListener extends ClickListener {
}
