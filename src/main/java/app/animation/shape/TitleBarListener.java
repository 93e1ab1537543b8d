package app.animation.shape;

/**
 * A title bar listener written as a plain onClick.
 */
public interface TitleBarListener extends TitleBarClickListener {
}
