/*
 * A content that is handed an iterator over its group's earlier contents so it can take them in.
 */
package app.animation.shape;

import java.util.ListIterator;

/** A content that takes over the contents before it in its group (merge paths, repeater). */
public interface GreedyContent {
    void absorbPrevious(ListIterator<Content> contentsBefore);
}
