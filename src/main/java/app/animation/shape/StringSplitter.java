/*
 * Compiles the expression once in the constructor and reuses it for every split, so one instance
 * serves many inputs.
 */
package app.animation.shape;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Splits text around a regular expression.
 */
public final class StringSplitter {
    private final Pattern pattern;

    public StringSplitter(String regex) {
        pattern = Pattern.compile(regex);
    }

    /**
     * At most limit parts; a limit of 0 means no limit. Trailing empty parts are kept.
     */
    public List<String> split(CharSequence input, int limit) {
        // Pattern.split drops trailing empty parts when its limit is 0, so 0 becomes -1. For
        // example, "a,b,," split on "," gives [a, b, "", ""]. The returned list has a fixed size.
        return Arrays.asList(pattern.split(input, limit == 0 ? -1 : limit));
    }
}
