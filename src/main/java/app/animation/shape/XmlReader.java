/*
 * Scans the whole document with a pull parser, skipping all but start tags. Bucket, Key and
 * UploadId, matched ignoring case and at any depth, have their text stored on result; any other
 * tag is passed over, and repeated tags leave the last value.
 */
package app.animation.shape;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class XmlReader {

    /**
     * Reads the InitiateMultipartUploadResult document (Bucket, Key, UploadId) into result.
     */
    public static void read(InputStream in, InitiateMultipartUploadResult result)
            throws XmlPullParserException, IOException {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(in, null);
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if ("Bucket".equalsIgnoreCase(name)) {
                // nextText reads the text of the current element and leaves the parser on its end
                // tag, so the following next() moves past it.
                result.bucket = parser.nextText();
            } else if ("Key".equalsIgnoreCase(name)) {
                result.key = parser.nextText();
            } else if ("UploadId".equalsIgnoreCase(name)) {
                result.uploadId = parser.nextText();
            }
        }
    }
}
