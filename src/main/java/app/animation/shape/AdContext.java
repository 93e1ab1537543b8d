/*
 * Each request gets a random UUID sessionId when it is constructed. name and loadStrategy come
 * from the caller, while extra and index are set afterwards. getPriority returns loadStrategy
 * itself.
 */
package app.animation.shape;

import java.util.UUID;

/**
 * One ad request: the slot id (name), the slot's name (extra), the waterfall position being tried
 * and the load strategy.
 */
public class AdContext {
    public final String sessionId = UUID.randomUUID().toString();
    public String name;
    public String extra;
    public int index;
    public final int loadStrategy;

    public AdContext(String name, int loadStrategy) {
        this.name = name;
        this.loadStrategy = loadStrategy;
    }

    public int getPriority() {
        return loadStrategy;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getName() {
        return name;
    }

    public String getExtra() {
        return extra;
    }

    public void logValue(int key, int value) {
        // Joins the sessionId, key and value with StringResolver pieces, so all log lines of one
        // request can be matched by its sessionId.
        AdLogger.log(StringResolver.resolve("") + sessionId + StringResolver.resolve("") + key + StringResolver.resolve("") + value);
    }
}
