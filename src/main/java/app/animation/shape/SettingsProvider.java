/*
 * The single hook the download module uses to pull its JSON settings.
 */
package app.animation.shape;

import org.json.JSONObject;

/** Hands the download module its settings (null when it has none). */
public interface SettingsProvider {
    JSONObject getSettings();
}
