// Stand-in for part of the Answers kit of Crashlytics (not served by any registry), which the first
// commit keeps, renamed, in answers.events. Nothing in the app starts it.
package answers.events;

import java.util.Map;

/** Caps an event's attributes: how many, and how long each text. */
public class EventLimits {
    public final int maxAttributes;
    public final int maxStringLength;
    public final boolean failFast;

    public EventLimits(int maxAttributes, int maxStringLength, boolean failFast) {
        this.maxAttributes = maxAttributes;
        this.maxStringLength = maxStringLength;
        this.failFast = failFast;
    }

    public String truncate(String value) {
        return value.length() <= maxStringLength ? value : value.substring(0, maxStringLength);
    }

    /** True when a new key would pass the cap (an existing key can still be replaced). */
    public boolean isLimited(Map<String, Object> attributes, String key) {
        if (attributes.size() < maxAttributes || attributes.containsKey(key)) {
            return false;
        }
        if (failFast) {
            throw new IllegalArgumentException("Limit of " + maxAttributes + " attributes reached, skipping " + key);
        }
        return true;
    }
}
