package app.animation.shape;

import android.graphics.Typeface;

/**
 * Lets an app supply fonts for text layers. A null answer means nothing is supplied here and the
 * default lookup of the font by its family name applies; subclasses override what they provide.
 */
public class FontResolver {
    public String mapFontName(String name) {
        return null;
    }

    public Typeface loadTypeface(String fontName) {
        return null;
    }
}
