/*
 * serialize and deserialize convert objects to and from bytes, and writeBytes and readBytes move
 * those bytes to and from a path. A value therefore round-trips as serialize, writeBytes, then
 * readBytes, deserialize. Errors are printed and become null or a skipped write.
 */
package app.animation.shape;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Java-serialises objects to and from bytes and files; failures give null.
 */
public final class CacheFileUtils {

    public static byte[] serialize(Object object) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // Read only after the try has closed the stream, which flushes buffered object data into
        // bytes.
        return bytes.toByteArray();
    }

    public static Object deserialize(byte[] bytes) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void writeBytes(String path, byte[] bytes) {
        if (bytes == null) {
            // Null, such as the result of a failed serialize, writes nothing and leaves any
            // existing file untouched.
            return;
        }
        // Opening truncates an existing file, so a write that fails midway can leave it partial.
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static byte[] readBytes(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            // A missing file gives null, the same as a read failure. read may return fewer bytes
            // than asked, so the loop continues until the array, sized beforehand from the file's
            // length, is full; an early end of file gives null.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    return null;
                }
                read += n;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return bytes;
    }
}
