/*
 * Wraps a Commons Math statistics object whose every use goes through a method synchronized on
 * this instance, so window changes, new samples and reads never interleave; before the first
 * sample the estimate is NaN.
 */
package common.stats;

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

/**
 * Round-trip time estimate in ms: the mean of the last samples in the window. Samples come from
 * the network thread and the estimate is read by the decoder thread.
 */
public class RttEstimator {
    private final DescriptiveStatistics samples = new DescriptiveStatistics();

    public synchronized void setWindowSize(int size) {
        samples.setWindowSize(size);
    }

    public synchronized void addSample(long millis) {
        samples.addValue(millis);
    }

    public synchronized double getEstimate() {
        return samples.getMean();
    }
}
