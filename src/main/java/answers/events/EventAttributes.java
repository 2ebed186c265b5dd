/*
 * Attribute map backed by a ConcurrentHashMap that asks EventLimits whether a key may be added and
 * silently drops it when it may not; toString renders the map as a JSON object.
 */
package answers.events;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class EventAttributes {
    public final EventLimits limits;
    public final Map<String, Object> attributes = new ConcurrentHashMap<>();

    public EventAttributes(EventLimits limits) {
        this.limits = limits;
    }

    public void putAttribute(String key, Object value) {
        if (!limits.isLimited(attributes, key)) {
            // ConcurrentHashMap rejects nulls, so once the limit check passes, a null key or value
            // makes this put throw NullPointerException.
            attributes.put(key, value);
        }
    }

    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject(attributes);
        return jsonObject.toString();
    }
}
