/*
 * Runnable that wraps one network request metric, with the app info and process state, in a
 * PerfMetric for the logger's logMetric. Nothing happens until the logger is ready. Unlike the
 * gauge task, a metric is still logged when sessions are disabled, but only after its sessions are
 * stripped.
 */
package perf.metrics.events;

import com.google.firebase.perf.v1.ApplicationInfo;
import com.google.firebase.perf.v1.ApplicationProcessState;
import vendor.cloud.services.shared.perf.proto.MessageBase;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.perf.v1.NetworkRequestMetric;

/** Class for handling {@link NetworkRequestMetric} log requests. */
public final class NetworkRequestMetricLogTask implements Runnable {

  public final PerfLogger logger;
  public final NetworkRequestMetric networkMetric;
  public final ApplicationProcessState processState;

  public NetworkRequestMetricLogTask(
      PerfLogger logger,
      NetworkRequestMetric networkMetric,
      ApplicationProcessState processState) {
    this.logger = logger;
    this.networkMetric = networkMetric;
    this.processState = processState;
  }

  @Override
  public final void run() {
    PerfLogger logger = this.logger;
    NetworkRequestMetric networkMetric = this.networkMetric;
    ApplicationProcessState processState = this.processState;
    if (logger.isReady()) {
      if (logger.debugLoggingEnabled) {
        // Absent fields count as zero; the duration is in microseconds, so 2500000 shows as 2500
        // ms.
        long durationUs = !networkMetric.hasDurationUs() ? 0L : networkMetric.getDurationUs();
        long payloadBytes = networkMetric.hasPayloadBytes() ? networkMetric.getPayloadBytes() : 0L;
        String.format(
            "Logging NetworkRequestMetric - %s %db %dms,",
            networkMetric.getUrl(),
            Long.valueOf(payloadBytes),
            Long.valueOf(durationUs / 1000L));
      }
      if (!logger.sessionSettings.areSessionsEnabled()) {
        // The original metric stays untouched: a builder copy is cleared and rebuilt, and
        // networkMetric is replaced by that result for the rest of run.
        MessageBase.Builder networkBuilder =
            (NetworkRequestMetric.Builder) networkMetric.toBuilder();
        networkBuilder.copyOnWrite();
        NetworkRequestMetric.clearSessions((NetworkRequestMetric) networkBuilder.instance);
        networkMetric = (NetworkRequestMetric) networkBuilder.build();
        if (logger.debugLoggingEnabled) {
          String.format(
              "Sessions are disabled. Dropping all sessions from Network Request - %s",
              networkMetric.getUrl());
        }
      }
      // Prepares the logger's app info before its builder is read below.
      logger.prepareApplicationInfo();
      MessageBase.Builder metricBuilder = PerfMetric.newBuilder();
      ApplicationInfo.Builder appInfoBuilder = logger.applicationInfoBuilder;
      // The process state is written into the logger's shared builder itself, not a copy, so it
      // remains there for whatever that builder builds next.
      appInfoBuilder.copyOnWrite();
      ApplicationInfo.setProcessState(appInfoBuilder.instance, processState);
      metricBuilder.copyOnWrite();
      PerfMetric.setApplicationInfo((PerfMetric) metricBuilder.instance, appInfoBuilder);
      metricBuilder.copyOnWrite();
      PerfMetric.setNetworkRequestMetric((PerfMetric) metricBuilder.instance, networkMetric);
      logger.logMetric((PerfMetric) metricBuilder.build());
    }
  }
}
