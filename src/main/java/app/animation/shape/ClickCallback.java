package app.animation.shape;

import app.animation.shape.util.OnSingleClickListener;

/**
 * OnSingleClickListener under the name the guide button uses.
 */
public abstract class ClickCallback extends OnSingleClickListener {
}
