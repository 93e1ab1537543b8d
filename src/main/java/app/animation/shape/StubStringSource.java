/*
 * parseString always throws a NullPointerException, because the code throws null.
 */
package app.animation.shape;

public class StubStringSource {
    public final String parseString(String source) {
        throw null;
    }
}
