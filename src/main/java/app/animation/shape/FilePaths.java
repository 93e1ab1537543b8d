/*
 * One fixed buffer file in java.io.tmpdir, chosen at class load; the public field can be
 * reassigned.
 */
package app.animation.shape;

import java.io.File;

public final class FilePaths {
    /**
     * Where a streamed upload body is buffered, so it can be sent again.
     */
    public static String tempFilePath = new File(System.getProperty("java.io.tmpdir"), "upload.tmp").getPath();
}
