/*
 * Lets each shape model turn itself into the drawing object that a layer's content group uses.
 */
package app.animation.shape;

import com.airbnb.lottie.LottieDrawable;

/** A parsed shape model that builds its drawing content for a layer. */
public interface ShapeContent {
    Content createContent(LottieDrawable drawable, ContentGroup layer);
}
