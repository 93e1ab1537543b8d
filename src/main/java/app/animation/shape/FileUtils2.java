/*
 * Reads a whole file as UTF-8 text. Returns null if the file does not exist, and returns the text
 * read so far if reading fails.
 */
package app.animation.shape;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtils2 {

    public static String readFileText(String folderPath, String fileName) {
        File file = new File(folderPath, fileName);
        if (!file.exists()) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(
                    new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line;
            // readLine strips line terminators and nothing is added between lines, so a file
            // holding "ab", a newline, then "cd" yields "abcd".
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }

        } catch (IOException e) {
            // return the text read so far
        } finally {
            // The reader is closed whenever it was opened. Any error from close is ignored, so the
            // collected text is still returned.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable ignore) {
                }
            }
        }

        return sb.toString();
    }
}
