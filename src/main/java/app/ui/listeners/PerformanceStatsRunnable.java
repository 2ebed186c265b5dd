/*
 * Runs on the UI thread for each StatsUpdateTask tick and turns the connection screen's stream
 * statistics into up to three effects. When the RMAP client exists and is connected, it sends a
 * JSON message with the average video and audio decode latency. When the activity is not finishing
 * and has a monitor view, it shows the text report. Finally it zeroes a set of counters, so the
 * next tick covers a fresh interval.
 */
package app.ui.listeners;

import com.gartaren.remotrcloud.activities.ConnectionActivity;
import com.gartaren.remotrcloud.io.RMAPMessage;

import app.streaming.session.StreamStatistics;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.PooledByteBufAllocator;

import java.nio.charset.Charset;

public class PerformanceStatsRunnable implements Runnable {
    public final StatsUpdateTask task;

    public PerformanceStatsRunnable(StatsUpdateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // A null or disconnected client skips only the send; the display and the reset below still
        // run.
        if (ConnectionActivity.getRmapClient(task.activity) != null && ConnectionActivity.getRmapClient(task.activity).connected) {
            final String statistics = "{" +
                    "\"average_video_decode_latency\":" + ConnectionActivity.getPerformanceStats(task.activity).getAverageVideoLatency() + ", " +
                    "\"average_audio_decode_latency\":" + ConnectionActivity.getPerformanceStats(task.activity).getAverageAudioLatency() + "" +
                    "}";
            final byte[] data = statistics.getBytes(Charset.defaultCharset());
            // Initial and maximum capacity both equal the payload size, so an 80-byte JSON string
            // gets an 80-byte buffer.
            ByteBuf buffer = PooledByteBufAllocator.DEFAULT.buffer(data.length, data.length);
            buffer.writeBytes(data);
            final RMAPMessage message = new RMAPMessage(RMAPMessage.MessageType.PERFORMANCE_STATISTICS, 0, 1, buffer);
            ConnectionActivity.getRmapClient(task.activity).deliver(message);
        }
        if (!task.activity.isFinishing() && task.activity.performanceMonitorView != null)
            task.activity.performanceMonitorView.setText(ConnectionActivity.getPerformanceStats(task.activity).getReport());
        // reset the collected statistics
        final StreamStatistics stats = ConnectionActivity.getPerformanceStats(task.activity);
        // These fields are zeroed after the report is read, so each report and message reflects
        // only what was gathered since the previous tick.
        stats.minVideoLatency = 0;
        stats.maxVideoLatency = 0;
        stats.totalVideoLatency = 0;
        stats.videoLatencySamples = 0;
        stats.bytesRead = 0;
        stats.bytesSent = 0;
        stats.decodedFrames = 0;
        stats.renderedFrames = 0;
        stats.receivedFrames = 0;
        stats.totalPackets = 0;
        stats.receivedPackets = 0;

    }
}
