// Stand-in for part of Firebase Performance (not served by any registry), which the first commit
// keeps, renamed, in perf.metrics.events. Nothing in the app starts it.
package perf.metrics.events;

/** Whether traces (primary) and network requests (secondary) are logged. */
public class LoggingConfigs {
    public static class Toggle {
        public boolean enabled = true;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public final Toggle primaryToggle = new Toggle();
    public final Toggle secondaryToggle = new Toggle();
}
