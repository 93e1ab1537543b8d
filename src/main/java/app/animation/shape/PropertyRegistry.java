/*
 * A process-wide set that keeps insertion order and is synchronized; register returns the same
 * property, so it can wrap a creation inline.
 */
package app.animation.shape;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** The properties that have been reflected on so far. */
public final class PropertyRegistry {
    /**
     * Iterating over the set still needs a synchronized block on it.
     */
    public static final Set<ReflectiveProperty> properties = Collections.synchronizedSet(new LinkedHashSet<>());

    public static ReflectiveProperty register(ReflectiveProperty property) {
        properties.add(property);
        return property;
    }
}
