/*
 * Runs when the background timeout fires: it empties the monitor's pending-timeout slot so a later
 * pause can schedule again, then calls onTimeout on each registered listener in list order.
 */
package answers.events;

import java.util.List;

public class ListenerNotifier implements Runnable {
    public final SessionMonitor monitor;

    public ListenerNotifier(SessionMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        monitor.pendingTimeout.set(null);
        for (LifecycleEvents listener : (List<LifecycleEvents>) (List) monitor.listeners) {
            listener.onTimeout();
        }
    }
}
