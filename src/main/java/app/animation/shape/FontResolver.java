package app.animation.shape;

import android.graphics.Typeface;

public class FontResolver {
    public String mapFontName(String name) {
        throw null;
    }

    public Typeface loadTypeface(String fontName) {
        throw null;
    }
}
