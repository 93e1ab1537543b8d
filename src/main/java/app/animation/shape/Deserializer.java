/*
 * Declares parsing of a signed request through a resolver, failing with ParseException.
 */
package app.animation.shape;

public interface Deserializer {
    void parse(SignedRequest content, RequestResolver resolver) throws ParseException;
}
