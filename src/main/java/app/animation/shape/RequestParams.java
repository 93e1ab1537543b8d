/*
 * Collects query parameters in insertion order. A repeated key keeps its first position but takes
 * the new value.
 */
package app.animation.shape;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    public final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }
}
