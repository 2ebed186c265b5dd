// Stand-in for part of Firebase Performance (not served by any registry), which the first commit
// keeps, renamed, in perf.metrics.events. Nothing in the app starts it.
package perf.metrics.events;

import android.util.Log;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.v1.ApplicationInfo;
import com.google.firebase.perf.v1.PerfMetric;

import java.util.ArrayList;
import java.util.List;

/** Queues metrics; there is no transport to send them to, so a flush writes them to the log. */
public class PerfLogger {
    public static class SessionSettings {
        public boolean sessionsEnabled = true;

        public boolean areSessionsEnabled() {
            return sessionsEnabled;
        }
    }

    public boolean debugLoggingEnabled;
    public final SessionSettings sessionSettings = new SessionSettings();
    public ApplicationInfo.Builder applicationInfoBuilder;
    public FirebasePerformance performanceMonitor;
    public final LoggingConfigs configs = new LoggingConfigs();
    private final List<PerfMetric> queue = new ArrayList<>();

    public boolean isReady() {
        return true;
    }

    public void prepareApplicationInfo() {
        if (applicationInfoBuilder == null) {
            applicationInfoBuilder = ApplicationInfo.newBuilder();
        }
    }

    public void initPerformanceMonitor() {
        if (performanceMonitor == null) {
            performanceMonitor = FirebasePerformance.getInstance();
        }
    }

    public synchronized void logMetric(PerfMetric metric) {
        queue.add(metric);
    }

    public synchronized void flushQueue() {
        for (PerfMetric metric : queue) {
            String kind = metric.traceMetric != null ? "trace " + metric.traceMetric.getName()
                    : metric.networkRequestMetric != null ? "network request " + metric.networkRequestMetric.getUrl()
                    : "gauge";
            Log.d("FirebasePerformance", "Metric: " + kind);
        }
        queue.clear();
    }
}
