/*
 * Contract for turning any object into a map with string keys.
 */
package app.animation.shape;

import java.util.Map;

public interface MapConverter {

    Map<String, Object> toMap(Object object);
}
