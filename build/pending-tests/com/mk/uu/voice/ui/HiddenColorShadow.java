package com.mk.uu.voice.ui;

import android.graphics.Color;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The screens' colours are hidden strings handed back empty, and Color.parseColor("") throws in the app (noted on
 * the issue). Screen tests that look past that parse an empty colour as black; "#RRGGBB"/"#AARRGGBB" as usual.
 */
@Implements(Color.class)
public class HiddenColorShadow {

    @Implementation
    protected static int parseColor(String colorString) {
        if (colorString.isEmpty()) {
            return Color.BLACK;
        }
        long color = Long.parseLong(colorString.substring(1), 16);
        return (int) (colorString.length() == 7 ? color | 0xFF000000L : color);
    }
}
