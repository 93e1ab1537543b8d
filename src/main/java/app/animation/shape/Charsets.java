/*
 * Holds a shared UTF-8 constant; the private constructor stops instances being made.
 */
package app.animation.shape;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Charsets {
    public static final Charset utf8 = StandardCharsets.UTF_8;

    private Charsets() {
    }
}
