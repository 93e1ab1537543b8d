/*
 * A static holder of one root path string, null until setRootPath is called.
 */
package app.animation.shape;

/** The root folder of the voice-change files (VoiceChangeUtils sets it). */
public class PathConfig {
    public static String rootPath;

    public static void setRootPath(String path) {
        rootPath = path;
    }
}
