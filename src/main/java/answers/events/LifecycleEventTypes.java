/*
 * Set prefilled with the four lifecycle types; SamplingFilter uses it to pick the events that can
 * be sampled.
 */
package answers.events;

import java.util.HashSet;

public final class LifecycleEventTypes extends HashSet<Events.LifecycleType> {
    public LifecycleEventTypes() {
        add(Events.LifecycleType.START);
        add(Events.LifecycleType.RESUME);
        add(Events.LifecycleType.PAUSE);
        add(Events.LifecycleType.STOP);
    }
}
