/*
 * An abstract body with a content type and a writeTo hook. Three factories wrap a byte array, a
 * file, or a stream backed by a buffer file. All of them share copy(), which moves data in 8 KB
 * chunks and closes its source.
 */
package app.animation.shape;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The body of a storage request: bytes, a file, or a stream that is buffered into a file so it can
 * be sent again.
 */
public abstract class RequestBody {
    public final String contentType;

    public RequestBody(String contentType) {
        this.contentType = contentType;
    }

    public abstract void writeTo(OutputStream out) throws IOException;

    public static RequestBody create(String contentType, final byte[] data) {
        return new RequestBody(contentType) {
            @Override
            public void writeTo(OutputStream out) throws IOException {
                out.write(data);
            }
        };
    }

    public static RequestBody create(String contentType, final File file) {
        return new RequestBody(contentType) {
            @Override
            public void writeTo(OutputStream out) throws IOException {
                // Each write opens a new stream on the file, so the body can be written more than
                // once.
                copy(new FileInputStream(file), out);
            }
        };
    }

    public static RequestBody create(String contentType, final File buffer, final InputStream stream) {
        return new RequestBody(contentType) {
            public boolean buffered;

            @Override
            public void writeTo(OutputStream out) throws IOException {
                // The stream can only be read once. The first write drains it into the buffer
                // file, and every write, including the first, then sends from that file.
                if (!buffered) {
                    // copy closes the FileOutputStream, so the buffer file is complete before it
                    // is read back.
                    copy(stream, new FileOutputStream(buffer));
                    buffered = true;
                }
                copy(new FileInputStream(buffer), out);
            }
        };
    }

    /**
     * Copies in to out and closes in; closes out too when it is a file.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] chunk = new byte[8192];
            int read;
            while ((read = in.read(chunk)) != -1) {
                out.write(chunk, 0, read);
            }
        } finally {
            in.close();
            // Only file outputs are closed. A caller's network stream stays open so the caller can
            // finish with it.
            if (out instanceof FileOutputStream) {
                out.close();
            }
        }
    }
}
