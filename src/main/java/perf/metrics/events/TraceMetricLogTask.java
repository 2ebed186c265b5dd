/*
 * Runnable that packs one trace metric into a PerfMetric for the logger's logMetric, once the
 * logger is ready. As for network requests, sessions are stripped from a rebuilt copy when
 * disabled. Here the application info is built on a copy of the logger's shared builder, which
 * also receives the process state and the performance monitor's attributes, so the shared builder
 * keeps neither.
 */
package perf.metrics.events;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.v1.ApplicationInfo;
import com.google.firebase.perf.v1.ApplicationProcessState;
import vendor.cloud.services.shared.perf.proto.MessageBase;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.perf.v1.TraceMetric;

import java.util.Collections;
import java.util.Map;

/** Class for handling {@link TraceMetric} log requests. */
public final class TraceMetricLogTask implements Runnable {

  public final PerfLogger logger;
  public final TraceMetric traceMetric;
  public final ApplicationProcessState processState;

  public TraceMetricLogTask(
      PerfLogger logger, TraceMetric traceMetric, ApplicationProcessState processState) {
    this.logger = logger;
    this.traceMetric = traceMetric;
    this.processState = processState;
  }

  @Override
  public final void run() {
    PerfLogger logger = this.logger;
    TraceMetric traceMetric = this.traceMetric;
    ApplicationProcessState processState = this.processState;
    if (logger.isReady()) {
      if (logger.debugLoggingEnabled) {
        long durationUs = traceMetric.getDurationUs();
        // Duration is in microseconds and shown as whole milliseconds: 1999 us shows as 1 ms.
        String.format(
            "Logging TraceMetric - %s %dms", traceMetric.getName(), Long.valueOf(durationUs / 1000L));
      }
      if (!logger.sessionSettings.areSessionsEnabled()) {
        MessageBase.Builder traceBuilder = (TraceMetric.Builder) traceMetric.toBuilder();
        traceBuilder.copyOnWrite();
        TraceMetric.clearSessions((TraceMetric) traceBuilder.instance);
        traceMetric = (TraceMetric) traceBuilder.build();
        if (logger.debugLoggingEnabled) {
          String.format(
              "Sessions are disabled. Dropping all sessions from Trace - %s", traceMetric.getName());
        }
      }
      // Must run before the shared builder is read below.
      logger.prepareApplicationInfo();
      MessageBase.Builder metricBuilder = PerfMetric.newBuilder();
      // Work on a copy of the logger's shared application info builder.
      MessageBase.Builder sharedAppInfoBuilder = logger.applicationInfoBuilder;
      MessageBase.Builder appInfoCopy =
          (MessageBase.Builder) sharedAppInfoBuilder.defaultInstance.dynamicMethod(5, null, null);
      // buildPartial takes the shared builder's current fields without an initialization check,
      // and merging them leaves the shared builder unchanged by the writes that follow.
      appInfoCopy.mergeFrom((MessageBase) sharedAppInfoBuilder.buildPartial());
      ApplicationInfo.Builder appInfoBuilder = (ApplicationInfo.Builder) appInfoCopy;
      appInfoBuilder.copyOnWrite();
      ApplicationInfo.setProcessState(appInfoBuilder.instance, processState);
      // Called before the performanceMonitor field is read; a null monitor yields no attributes.
      logger.initPerformanceMonitor();
      FirebasePerformance performanceMonitor = logger.performanceMonitor;
      Map map =
          performanceMonitor != null ? performanceMonitor.getAttributes() : Collections.emptyMap();
      appInfoBuilder.copyOnWrite();
      // putAll overwrites same-named keys already in the copy with the monitor's values.
      ApplicationInfo.mutableAttributes(appInfoBuilder.instance).putAll(map);
      metricBuilder.copyOnWrite();
      PerfMetric.setApplicationInfo((PerfMetric) metricBuilder.instance, appInfoBuilder);
      metricBuilder.copyOnWrite();
      PerfMetric.setTraceMetric((PerfMetric) metricBuilder.instance, traceMetric);
      logger.logMetric((PerfMetric) metricBuilder.build());
    }
  }
}
