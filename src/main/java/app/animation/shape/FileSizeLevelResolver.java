/*
 * Turns a byte count into a level from 1 to 5, with limits at 1, 5, 50 and 100 MiB. The other
 * arguments are ignored.
 */
package app.animation.shape;

public class FileSizeLevelResolver implements LevelPolicy.LevelResolver {
    @Override
    public int resolveLevel(int fileType, String view, String origin, long sampleSize) {
        if(sampleSize < 1048576L) return 1;
        if(sampleSize < 5242880L) return 2;
        if(sampleSize < 52428800L) return 3;
        if(sampleSize < 104857600L) return 4;
        return 5;
    }
}
