/*
 * Public fields filled by XmlErrorParser.parse; a tag not found leaves its field as it was, null
 * on a new object.
 */
package app.animation.shape;

/**
 * The fields of the service's XML error body.
 */
public class XmlErrorBody {
    public String code;
    public String message;
    public String requestId;
    public String resource;
}
