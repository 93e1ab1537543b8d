/*
 * A plain holder of part numbers and ETags. MultipartXmlWriter sorts a copy of parts before
 * writing them.
 */
package app.animation.shape;

import java.util.List;

/**
 * The parts named when a multipart upload is completed.
 */
public class MultipartBody {
    public List<Part> parts;

    public static class Part {
        public int partNumber;
        public String eTag;
    }
}
