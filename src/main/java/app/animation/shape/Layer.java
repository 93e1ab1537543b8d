/*
 * Model of a shape layer holding its list of shape contents, which callers can get back.
 */
package app.animation.shape;

import java.util.List;

/** A shape layer's model: the shapes drawn in it. */
public class Layer {
    public final List<ShapeContent> contents;

    public Layer(List<ShapeContent> contents) {
        this.contents = contents;
    }

    public List<ShapeContent> getContents() {
        return contents;
    }
}
