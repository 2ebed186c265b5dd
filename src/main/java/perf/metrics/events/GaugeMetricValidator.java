/*
 * Accepts a GaugeMetric only when its collection is complete and it carries data.
 */
package perf.metrics.events;

import com.google.firebase.perf.v1.GaugeMetric;

/** Helper class for validating {@link GaugeMetric} objects. */
public final class GaugeMetricValidator extends MetricValidator {

  public final GaugeMetric gaugeMetric;

  public GaugeMetricValidator(GaugeMetric gaugeMetric) {
    this.gaugeMetric = gaugeMetric;
  }

  @Override
  public final boolean isValid() {
    // One CPU or memory reading, or complete metadata alone, is enough; zero readings with no
    // metadata fail.
    return gaugeMetric.isCollectionComplete()
        && (gaugeMetric.getCpuMetricCount() > 0
            || gaugeMetric.getMemoryMetricCount() > 0
            || (gaugeMetric.hasMetadata() && gaugeMetric.getMetadata().isComplete()));
  }
}
