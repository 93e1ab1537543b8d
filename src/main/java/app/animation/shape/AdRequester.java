/*
 * Contract for sending data requests and uploading image bytes, each reporting back through a
 * Logger3 listener.
 */
package app.animation.shape;

import java.util.Map;

public interface AdRequester {
    void sendRequest(String url, String method, Map<String, Object> data, Logger3 mListener);

    void uploadFile(String url, byte[] imageData, String filename, int showType, Logger3 mListener);

}
