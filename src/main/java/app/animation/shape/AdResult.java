/*
 * Keeps the header map and payload array exactly as given. Neither is copied, so later changes to
 * them show through.
 */
package app.animation.shape;

import java.util.Map;

/**
 * A message read from a packet: its headers by name, and its payload.
 */
public class AdResult {
    public final Map<String, HeaderValue> headers;
    public final byte[] payload;

    public AdResult(Map<String, HeaderValue> headers, byte[] payload) {
        this.headers = headers;
        this.payload = payload;
    }
}
