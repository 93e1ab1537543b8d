/*
 * Shared helper that lets a content answer key-path searches by its name alone.
 */
package app.animation.shape;

import com.airbnb.lottie.model.KeyPath;

import java.util.List;

public class KeyPathResolver {
    /**
     * Adds the key path that ends at this content when the searched path fully resolves to its
     * name. Lottie's KeyPath can only hold Lottie's own elements, so the content itself is not
     * attached to the added path.
     */
    public static void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator,
                                      KeyPath currentPartialKeyPath, Content content) {
        // Only a full match at this depth counts, so contents without children add a path only at
        // the end of the search.
        if (keyPath.fullyResolvesTo(content.getName(), depth)) {
            accumulator.add(currentPartialKeyPath.addKey(content.getName()));
        }
    }
}
