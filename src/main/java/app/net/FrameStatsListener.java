package app.net;

/**
 * Receiver of the frame statistics reported by FrameReorderDecoder.
 */
public interface FrameStatsListener {

    void onSample(int received, int expected, long pps);
}
