/*
 * Runnable that turns one gauge sample into a PerfMetric and hands it to the logger's logMetric.
 * run does nothing until the logger is ready, and logs only when session settings report sessions
 * enabled; otherwise the sample is dropped. The process state given at construction is written
 * into the logger's shared application info builder before that builder is attached.
 */
package perf.metrics.events;

import com.google.firebase.perf.v1.ApplicationInfo;
import com.google.firebase.perf.v1.ApplicationProcessState;
import vendor.cloud.services.shared.perf.proto.MessageBase;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.perf.v1.GaugeMetric;

/** Class for handling {@link GaugeMetric} log requests. */
public final class GaugeMetricLogTask implements Runnable {

  public final PerfLogger logger;
  public final GaugeMetric gaugeMetric;
  public final ApplicationProcessState processState;

  public GaugeMetricLogTask(
      PerfLogger logger, GaugeMetric gaugeMetric, ApplicationProcessState processState) {
    this.logger = logger;
    this.gaugeMetric = gaugeMetric;
    this.processState = processState;
  }

  @Override
  public final void run() {
    PerfLogger logger = this.logger;
    GaugeMetric gaugeMetric = this.gaugeMetric;
    ApplicationProcessState processState = this.processState;
    // Checked first so neither the debug text nor the metric is built before the logger can log.
    if (logger.isReady()) {
      if (logger.debugLoggingEnabled) {
        int cpuMetricCount = gaugeMetric.getCpuMetricCount();
        int memoryMetricCount = gaugeMetric.getMemoryMetricCount();
        String.format(
            "Logging GaugeMetric. Cpu Metrics: %d, Memory Metrics: %d, Has Metadata: %b, Session ID: %s",
            Integer.valueOf(cpuMetricCount),
            Integer.valueOf(memoryMetricCount),
            Boolean.valueOf(gaugeMetric.hasMetadata()),
            gaugeMetric.getSessionId());
      }
      if (!logger.sessionSettings.areSessionsEnabled()) {
        boolean debugLogging = logger.debugLoggingEnabled;
      } else {
        MessageBase.Builder metricBuilder = PerfMetric.newBuilder();
        // Called before reading applicationInfoBuilder so the field holds the prepared builder.
        logger.prepareApplicationInfo();
        ApplicationInfo.Builder appInfoBuilder = logger.applicationInfoBuilder;
        // Each direct write through instance follows copyOnWrite; keep that pairing when adding
        // setters.
        appInfoBuilder.copyOnWrite();
        ApplicationInfo.setProcessState(appInfoBuilder.instance, processState);
        metricBuilder.copyOnWrite();
        PerfMetric.setApplicationInfo((PerfMetric) metricBuilder.instance, appInfoBuilder);
        metricBuilder.copyOnWrite();
        PerfMetric.setGaugeMetric((PerfMetric) metricBuilder.instance, gaugeMetric);
        logger.logMetric((PerfMetric) metricBuilder.build());
      }
    }
  }
}
