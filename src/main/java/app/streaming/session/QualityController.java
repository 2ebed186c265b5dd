/*
 * Adapts stream quality to the packet loss reported in each sample. Each sample updates the
 * running loss statistics and the global packet totals. After five samples, and only while
 * adaptive is on, the bitrate rises by 10% after clean spells and falls in proportion to recent
 * loss. The listener hears each change of the rounded value, and drop requests go out through the
 * same sample path, spaced more than a second apart.
 */
package app.streaming.session;

import app.net.FrameStatsListener;

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

public class QualityController implements FrameStatsListener {
    public final QualityListener listener;
    public int maxQuality = 15;
    public boolean adaptive;

    public DescriptiveStatistics shortTermStats = new DescriptiveStatistics();
    public DescriptiveStatistics longTermStats = new DescriptiveStatistics();

    public int sampleCount = 0;
    public long lastChangeTime;
    public long lastSampleTime;
    public int currentBitrate = 1;
    /**
     * A float that keeps fractional steps between roundings: at 3, a 10% raise gives 3.3, which
     * still rounds to 3, and the next gives 3.63, which rounds to 4.
     */
    public float bitrate = 1f;

    public boolean lossDetected = false;

    public long lastDropTime = 0;
    public boolean pendingDrop = false;
    public boolean keyframeRequested = false;

    public QualityController(QualityListener listener) {
        this.listener = listener;
        // Increases need the last 93 samples clean, while decreases look at the worst of the last
        // 12; the 0 seed gives getMax a value before any sample arrives.
        this.shortTermStats.setWindowSize(93);
        this.shortTermStats.addValue(0);
        this.longTermStats.setWindowSize(12);
        this.longTermStats.addValue(0);
    }

    public void setMaxQuality(int q) {
        this.maxQuality = q;
        if (currentBitrate != q) {
            bitrate = q;
            currentBitrate = q;
            listener.onBitrateChanged(currentBitrate);
            String message = "Current quality changed to " + currentBitrate;
        }
    }

    public final void checkPendingDrop() {
        // Uses the last sample time as its clock, so a drop marked before any sample waits for
        // one, and later drops are spaced more than 1000 ms apart.
        if (pendingDrop && lastSampleTime - lastDropTime > 1000) {
            listener.onDropRequested();
            lastDropTime = lastSampleTime;
            pendingDrop = false;
        }
    }

    /**
     * Asks for a key frame through the drop request, which checkPendingDrop rate-limits.
     */
    public void markForKeyframeRequest() {
        pendingDrop = true;
        checkPendingDrop();
    }

    /**
     * Takes a bitrate set by the user as the new base; the caller tells the streamer itself.
     */
    public void applyBitrate(int b) {
        bitrate = b;
        currentBitrate = b;
        lastChangeTime = System.currentTimeMillis();
        // Resetting the count makes automatic changes wait five more samples after a user choice.
        sampleCount = 0;
    }

    public void updateBitrate(int received, int expected) {
        lastSampleTime = System.currentTimeMillis();

        StreamStatistics stats = StreamStatistics.getInstance();
        stats.receivedPackets += received;
        stats.totalPackets += expected;

        sampleCount++;
        // A zero expected count divides by zero, giving NaN for 0/0.
        shortTermStats.addValue((float) (expected - received) / expected);
        // Both windows get the same fraction, for example 0.1 for 90 received of 100 expected.
        longTermStats.addValue((float) (expected - received) / expected);

        // Set on any sample where received differs from expected.
        if (received != expected) {
            lossDetected = true;
        }

        checkPendingDrop();

        if (sampleCount >= 5 && adaptive) {
            boolean updateBitrate = false;

            // Raise the bitrate slowly while the recent samples stay clean
            if (lastSampleTime - lastChangeTime > 1500 && shortTermStats.getMax() < 0.02f) {
                bitrate *= 1.1f;
                if (bitrate > maxQuality) {
                    bitrate = maxQuality;
                }
                // Moving the change time here makes the loss check below see a zero gap, so one
                // sample never both raises and lowers the bitrate.
                lastChangeTime = lastSampleTime;
                updateBitrate = true;
            }

            // Lower it in proportion to the worst recent sample
            if (lossDetected && lastSampleTime - lastChangeTime > 200) {
                double maxLoss = longTermStats.getMax();
                if (maxLoss > 0.1f) {
                    // Example: a bitrate of 10 with a worst loss of 0.4 becomes 10 × 0.8 = 8, and
                    // the result never goes below 3.
                    bitrate *= 1 - 0.5 * maxLoss;
                    if (bitrate < 3) {
                        bitrate = 3;
                    }
                    // Loss of 0.1 or less leaves the flag set, so a later sample with worse loss
                    // still triggers a cut.
                    lossDetected = false;
                    lastChangeTime = lastSampleTime;
                    updateBitrate = true;
                }
            }

            if (updateBitrate) {
                int newBitrate = Math.round(bitrate);
                // The sample count is reset only when the rounded value changes, so after a change
                // five fresh samples are needed before the next step.
                if (newBitrate != currentBitrate) {
                    listener.onBitrateChanged(newBitrate);
                    String message = "Current bitrate changed to " + newBitrate;
                    currentBitrate = newBitrate;
                    sampleCount = 0;
                }
            }
        }
    }

    @Override
    public void onSample(int received, int expected, long pps) {
        updateBitrate(received, expected);
    }

    public interface QualityListener {
        void onBitrateChanged(int i);

        void onDropRequested();
    }
}
