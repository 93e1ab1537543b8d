/*
 * Two static file steps. openOutputStream makes the parent folders and opens a buffered stream
 * that writes the file from empty. moveFile renames a file and falls back to copying when the
 * rename fails.
 */
package app.animation.shape;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File steps of AudioTranscoder. */
public final class FileHelper {

    /** A buffered stream writing the file anew (its folder is made), or null when it can't be opened. */
    public static BufferedOutputStream openOutputStream(String path) {
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            // The result of mkdirs is not checked; a folder that can't be made shows up as the
            // open failing and null being returned.
            if (parent != null) parent.mkdirs();
            return new BufferedOutputStream(new FileOutputStream(file));
        } catch (IOException e) {
            return null;
        }
    }

    /** Moves src over dst: a rename where it works, else a copy and delete. */
    public static boolean moveFile(String src, String dst) {
        File from = new File(src);
        File to = new File(dst);
        // Any existing dst is deleted before the rename is tried.
        to.delete();
        if (from.renameTo(to)) return true;
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            return false;
        }
        // True only when the copy finished and the source was then deleted.
        return from.delete();
    }
}
