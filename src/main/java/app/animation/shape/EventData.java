/*
 * An immutable pair of an event name and its JSON parameters; toString joins them with one space,
 * and null parameters print as "null".
 */
package app.animation.shape;

import org.json.JSONObject;

/** One download-module event: its name and parameters. */
public class EventData {
    public final String name;
    public final JSONObject params;

    public EventData(String name, JSONObject params) {
        this.name = name;
        this.params = params;
    }

    @Override
    public String toString() {
        return name + " " + params;
    }
}
