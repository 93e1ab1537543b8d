/*
 * Parses a response like its base request, then keeps the response's ETag header in the public
 * eTag field.
 */
package app.animation.shape;

public final class ETagRequest extends BaseNetRequest {
   public String eTag;

   @Override
   public void parseResponse(NetResponse response) throws ResponseParseException, NetworkException {
      super.parseResponse(response);
      this.eTag = response.header("ETag");
   }
}
