/*
 * Decides for each event from its installation id; only lifecycle events without a beta device
 * token can be accepted.
 */
package answers.events;

import java.util.Set;

public class SamplingFilter implements EventFilter {
    public static final Set<Events.LifecycleType> lifecycleTypes = new LifecycleEventTypes();
    public final int samplingModulus;

    public SamplingFilter(int samplingModulus) {
        this.samplingModulus = samplingModulus;
    }

    @Override
    public boolean accept(Events event) {
        boolean betaDeviceBuild = true;
        if (!lifecycleTypes.contains(event.type) || event.metadata.betaDeviceToken != null) {
            betaDeviceBuild = false;
        }
        // Example: with modulus 10, a hash of -23 gives -3, abs 3, so the event is accepted; a
        // hash of 30 gives 0, so it is rejected. A zero modulus throws ArithmeticException.
        return betaDeviceBuild && Math.abs(event.metadata.installationId.hashCode() % this.samplingModulus) != 0;
    }
}
