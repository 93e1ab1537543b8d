/*
 * Holds form fields in insertion order and writes them as one UTF-8
 * application/x-www-form-urlencoded body; setToken adds or replaces the Signature field.
 */
package app.animation.shape;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A form body of the given fields; the signature goes in as the "Signature" field instead of an
 * Authorization header.
 */
public class TokenRequestBody extends RequestBody {
    public final Map<String, String> fields = new LinkedHashMap<>();

    public TokenRequestBody(Map<String, String> fields) {
        super("application/x-www-form-urlencoded");
        if (fields != null) {
            this.fields.putAll(fields);
        }
    }

    public void setToken(String token) {
        // A second call replaces the value in the place the key first took.
        fields.put("Signature", token);
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            // A null value is written empty, as in "a=1&b="; URLEncoder turns spaces into '+'.
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(entry.getValue() == null ? "" : URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        out.write(form.toString().getBytes("UTF-8"));
    }
}
