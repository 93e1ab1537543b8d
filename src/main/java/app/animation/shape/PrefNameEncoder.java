/*
 * Two string mappings, one for file names and one for keys.
 */
package app.animation.shape;

/** Turns a preferences file name and its keys into the stored forms (see PreferenceChecker). */
public interface PrefNameEncoder {

    String encodePrefName(String name);

    String encodeKey(String key);
}
