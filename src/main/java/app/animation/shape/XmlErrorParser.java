/*
 * Walks every pull-parser event to the end of the document and acts only on start tags. A start
 * tag whose name matches one of the four field names, ignoring case, has its text copied into
 * body. Nesting is not checked, so a matching tag anywhere counts, and a later duplicate
 * overwrites an earlier one.
 */
package app.animation.shape;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class XmlErrorParser {

    /**
     * Reads &lt;Error&gt;&lt;Code/&gt;&lt;Message/&gt;&lt;RequestId/&gt;&lt;Resource/&gt;&lt;/Error&gt; into body.
     */
    public static void parse(InputStream in, XmlErrorBody body) throws XmlPullParserException, IOException {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        // A null encoding lets the parser take it from the stream itself.
        parser.setInput(in, null);
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if ("Code".equalsIgnoreCase(name)) {
                // nextText expects text only; a child element inside the tag throws
                // XmlPullParserException, and afterwards the parser rests on the closing tag.
                body.code = parser.nextText();
            } else if ("Message".equalsIgnoreCase(name)) {
                body.message = parser.nextText();
            } else if ("RequestId".equalsIgnoreCase(name)) {
                body.requestId = parser.nextText();
            } else if ("Resource".equalsIgnoreCase(name)) {
                body.resource = parser.nextText();
            }
        }
    }
}
