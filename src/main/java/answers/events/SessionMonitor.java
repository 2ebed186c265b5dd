/*
 * Shared state for detecting that the app has stayed in the background: an enabled switch, the
 * backgrounded flag, the single pending timeout future, the listeners to notify and the executor
 * that schedules the timeout.
 */
package answers.events;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicReference;

public class SessionMonitor {
    // backgrounded is always true initially. It is set to false after the first "resume" event.
    public final ScheduledExecutorService executorService;
    public final List<Listener> listeners = new ArrayList<>();
    /**
     * volatile so a change made on any thread is seen by the pause callback without locking.
     */
    public volatile boolean enabled = true;
    /**
     * Holds at most one scheduled notifier; a resume cancels and clears it, and the notifier
     * clears it itself when it runs.
     */
    public final AtomicReference<ScheduledFuture<?>> pendingTimeout = new AtomicReference<>();
    public boolean backgrounded = true;

    public SessionMonitor(ScheduledExecutorService executorService) {
        this.executorService = executorService;
    }

    public interface Listener {
        void onTimeout();
    }
}
