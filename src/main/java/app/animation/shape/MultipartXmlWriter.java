/*
 * Turns a MultipartBody into CompleteMultipartUpload XML text with an XmlPullParser serializer.
 * The parts are copied and sorted by part number before writing, so the caller's list keeps its
 * own order.
 */
package app.animation.shape;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public final class MultipartXmlWriter {

    /**
     * The CompleteMultipartUpload document, parts by ascending number as the service wants them.
     */
    public static String toXml(MultipartBody body) throws IOException, XmlPullParserException {
        // Copying first leaves body.parts unsorted. A null parts list throws here.
        List<MultipartBody.Part> parts = new ArrayList<>(body.parts);
        Collections.sort(parts, new Comparator<MultipartBody.Part>() {
            @Override
            public int compare(MultipartBody.Part a, MultipartBody.Part b) {
                // Integer.compare avoids the overflow that subtracting two far-apart part numbers
                // could give.
                return Integer.compare(a.partNumber, b.partNumber);
            }
        });
        XmlSerializer serializer = XmlPullParserFactory.newInstance().newSerializer();
        StringWriter writer = new StringWriter();
        serializer.setOutput(writer);
        serializer.startDocument("UTF-8", null);
        serializer.startTag("", "CompleteMultipartUpload");
        for (MultipartBody.Part part : parts) {
            serializer.startTag("", "Part");
            // Each part is written as Part holding PartNumber and then ETag, so parts given as 3,
            // 1 come out as 1, then 3.
            serializer.startTag("", "PartNumber").text(String.valueOf(part.partNumber)).endTag("", "PartNumber");
            serializer.startTag("", "ETag").text(part.eTag).endTag("", "ETag");
            serializer.endTag("", "Part");
        }
        serializer.endTag("", "CompleteMultipartUpload");
        serializer.endDocument();
        return writer.toString();
    }
}
