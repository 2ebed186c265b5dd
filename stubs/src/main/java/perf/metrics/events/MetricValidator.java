// Stand-in for part of Firebase Performance (not served by any registry), which the first commit
// keeps, renamed, in perf.metrics.events. Nothing in the app starts it.
package perf.metrics.events;

/** Checks one metric before it is logged. */
public abstract class MetricValidator {
    public abstract boolean isValid();
}
