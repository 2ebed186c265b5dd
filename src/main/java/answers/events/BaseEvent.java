/*
 * Gives every event its own limits object and an attribute map that checks those limits before
 * each put.
 */
package answers.events;

import io.fabric.sdk.android.Fabric;

public abstract class BaseEvent<T extends BaseEvent> {
    public final EventLimits limits = new EventLimits(20, 100, Fabric.isDebuggable());
    public final EventAttributes customAttributes = new EventAttributes(limits);
}
