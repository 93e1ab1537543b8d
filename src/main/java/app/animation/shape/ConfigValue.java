/*
 * Keeps an optional enabled flag, with unset reading as false, and a text value that candidate
 * strings are matched against.
 */
package app.animation.shape;

import android.text.TextUtils;

public class ConfigValue {

    public Boolean enabled;
    public String text;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean hasEnabled() {
        return null != this.enabled;
    }

    public boolean getEnabled() {
        return null != enabled ? enabled : false;
    }

    /**
     * A null or empty candidate never matches, even when the stored text is also empty.
     */
    public boolean matchesText(final String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }

        return TextUtils.equals(this.text, text);
    }

    public void setText(String text) {
        this.text = text;
    }

}
