/*
 * Runs the base parse, then reads the XML response body into a new InitiateMultipartUploadResult
 * kept in parser. A malformed-XML error becomes a server-error NetworkException, and a read
 * failure becomes a poor-network NetworkException.
 */
package app.animation.shape;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public final class XmlResponseHandler extends BaseNetRequest {
    
    public InitiateMultipartUploadResult parser;
    
    @Override
    public void parse(NetResponse response) throws ResponseParseException, NetworkException {
        super.parse(response);
        // A new result is made on each parse, so a later response replaces the earlier one instead
        // of merging into it.
        parser = new InitiateMultipartUploadResult();
        
        try {
            XmlReader.read(response.getBodyStream(), parser);
        }
        catch (XmlPullParserException e) {
            throw new NetworkException(ErrorCode.SERVERERROR.getMessage(), e);
        }
        catch (IOException e) {
            throw new NetworkException(ErrorCode.POOR_NETWORK.getMessage(), e);
        }
    }
    
}
