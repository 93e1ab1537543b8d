/*
 * Holds the immutable text and styling values for one piece of text, set once in the constructor.
 * hashCode mixes text, fontFamily, textSize, align, maxLines, lineSpacing and textColor;
 * letterSpacing, backgroundColor, shadowRadius and bold do not affect it.
 */
package app.animation.shape;

import androidx.annotation.ColorInt;
import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public class TextStyle {

    public enum TextAlign {
        LEFT_ALIGN(),
        RIGHT_ALIGN(),
        CENTER()
    }

    public final TextAlign align;
    @ColorInt
    public final int backgroundColor;
    public final boolean bold;
    public final String fontFamily;
    public final float letterSpacing;
    public final float lineSpacing;
    public final int maxLines;
    public final float shadowRadius;
    public final String text;
    @ColorInt
    public final int textColor;
    public final float textSize;

    public TextStyle(String s, String s1, float textSize,
                     TextAlign align, int maxLines,
                     float lineSpacing, float letterSpacing, 
                     @ColorInt int textColor, 
                     @ColorInt int backgroundColor, 
                     float radius, boolean bold) {
        this.text = s;
        this.fontFamily = s1;
        this.textSize = textSize;
        this.align = align;
        this.maxLines = maxLines;
        this.lineSpacing = lineSpacing;
        this.letterSpacing = letterSpacing;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.shadowRadius = radius;
        this.bold = bold;
    }

    @Override
    public int hashCode() {
        // Null text, fontFamily or align throws NullPointerException here.
        int textHash = text.hashCode();
        int fontHash = fontFamily.hashCode();
        // textSize is added in float arithmetic and the sum is cut to int, e.g. textHash 1,
        // fontHash 2, textSize 12.5: (1*31+2)*31 = 1023, plus 12.5 gives 1035.5, which becomes
        // 1035.
        int hash = ((int) ((textHash * 31 + fontHash) * 31 + textSize) * 31 + align.ordinal()) * 31 + maxLines;
        long lineSpacingBits = Float.floatToRawIntBits(lineSpacing);
        // The raw float bits are widened to long and folded with their upper half before the final
        // mix with textColor.
        return (hash * 31 + (int) (lineSpacingBits ^ lineSpacingBits >>> 32)) * 31 + textColor;
    }
}
