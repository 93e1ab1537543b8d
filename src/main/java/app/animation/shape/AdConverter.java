/*
 * Copies a packet's headers into an insertion-ordered map keyed by name, where a repeated name
 * keeps its last value. The payload array is passed through unchanged.
 */
package app.animation.shape;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AdConverter {
    public static AdResult convert(Packet packet) {
        Map<String, HeaderValue> headers = new LinkedHashMap<>();
        for (Header header : packet.headers) {
            headers.put(header.getName(), header.getValue());
        }
        return new AdResult(headers, packet.payload);
    }
}
