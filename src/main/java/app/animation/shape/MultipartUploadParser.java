/*
 * A request type whose response check only defers to BaseNetRequest and adds nothing of its own.
 */
package app.animation.shape;

public final class MultipartUploadParser extends BaseNetRequest {

    @Override
    public void checkResponse(NetResponse response) throws NetworkException, ResponseParseException {
        super.checkResponse(response);
    }
}
