// Stand-in for part of Firebase Performance (not served by any registry), which the first commit
// keeps, renamed, in perf.metrics.events. Nothing in the app starts it.
package perf.metrics.events;

import com.google.firebase.perf.v1.ApplicationProcessState;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicLong;

/** The app's foreground or background state, and who wants to hear of it. */
public class AppStateMonitor {
    public interface AppStateCallback {
        void onApplicationProcessStateChanged(ApplicationProcessState state);
    }

    private static final AppStateMonitor INSTANCE = new AppStateMonitor();

    /**
     * In this stub appState stays UNKNOWN and registered callbacks are never called, unlike
     * Firebase Performance's AppStateMonitor, which tracks activity lifecycle and reports
     * foreground and background changes.
     */
    public volatile ApplicationProcessState appState = ApplicationProcessState.APPLICATION_PROCESS_STATE_UNKNOWN;
    public final AtomicLong eventCount = new AtomicLong();
    private final Set<WeakReference<AppStateCallback>> callbacks = new CopyOnWriteArraySet<>();

    public static AppStateMonitor getInstance() {
        return INSTANCE;
    }

    public void addCallback(WeakReference<AppStateCallback> callback) {
        callbacks.add(callback);
    }

    public void removeCallback(WeakReference<AppStateCallback> callback) {
        callbacks.remove(callback);
    }
}
