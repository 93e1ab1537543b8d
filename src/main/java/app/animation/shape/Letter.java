/*
 * Immutable pair of an envelope string and a body string. toJsonObject parses the body anew on
 * each call, and returns null for an empty body or for one that fails to parse, after logging the
 * error.
 */
package app.animation.shape;

import android.text.TextUtils;

import org.json.JSONObject;

final public class Letter {

    public final String envelope;
    public final String body;

    public Letter(String envelope, String body) {
        this.envelope = envelope;
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    @Override
    public String toString() {
        return String.format("<Letter envelop=%s body=%s>", envelope, body);
    }

    public JSONObject toJsonObject() {

        if (TextUtils.isEmpty(this.body)) {
            return null;
        }

        JSONObject jo = null;

        try {
            jo = new JSONObject(this.body);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return jo;
    }

    public String getEnvelope() {
        return envelope;
    }

}
