/*
 * An event whose name is truncated by the event's limits at construction and which prints its name
 * and attributes as a JSON-like string.
 */
package answers.events;

public class CustomEvent extends BaseEvent<CustomEvent> {
    public final String eventName;

    public CustomEvent(String eventName) {
        if (eventName == null)
            throw new NullPointerException("eventName must not be null");
        // Field initialisers in BaseEvent run before this constructor body, so limits is already
        // set here.
        this.eventName = limits.truncate(eventName);
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder("{eventName:\"");
        builder.append(eventName).append('\"').append(", customAttributes:");
        builder.append(customAttributes);
        builder.append('}');
        return builder.toString();
    }
}
