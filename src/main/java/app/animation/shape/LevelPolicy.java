/*
 * Holds only the LevelResolver interface, which maps a download's details to an int level.
 */
package app.animation.shape;

/** Sorts downloads into levels, e.g. by file size (FileSizeLevelResolver). */
public class LevelPolicy {
    public interface LevelResolver {
        int resolveLevel(int fileType, String view, String origin, long sampleSize);
    }
}
