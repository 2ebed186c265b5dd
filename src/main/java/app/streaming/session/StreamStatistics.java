/*
 * Process-wide stream counters reached through getInstance, which creates the single instance
 * lazily; callers add to the public fields or the record methods, and getReport renders the
 * counters as seven English-formatted lines.
 */
package app.streaming.session;

import android.text.TextUtils;

import java.util.Locale;
import java.util.Timer;

public class StreamStatistics {
  public static StreamStatistics getInstance() {
    if (instance == null) {
      instance = new StreamStatistics();
    }
    return instance;
  }

  public int getAverageAudioLatency() {
    // Latency totals are in microseconds and are divided to milliseconds before averaging: 45,500
    // us over 3 samples gives 45 / 3 = 15 ms; no samples gives -1.
    return (int)(this.audioLatencySamples > 0 ? this.totalAudioLatency / 1000 / this.audioLatencySamples : -1);
  }

  public int getAverageVideoLatency() {
    return (int)(this.videoLatencySamples > 0 ? this.totalVideoLatency / 1000 / this.videoLatencySamples : -1);
  }

  public final String format(String pattern, Object... args) {
    // Locale.ENGLISH keeps '.' as the decimal separator whatever the device locale.
    return String.format(Locale.ENGLISH, pattern, args);
  }

  public String getReport() {
    // Traffic is bytes times 8 over 1024 squared, so 1,310,720 bytes read shows 10.00. Packet loss
    // with 190 received out of 200 shows 5.00%, and 0 total packets shows 0.00%.
    return TextUtils.join("\n", new String[]{
        format("Received traffic: %.2f Mbps", ((float) bytesRead * 8) / 1024D / 1024D),
        format("Transmitted traffic: %.2f Kbps", ((float) bytesSent * 8) / 1024D),
        format("RTT: %d ms", this.rttMs),
        format("FPS (rendered/decoded/received): %d/%d/%d", this.renderedFrames, this.decodedFrames, this.receivedFrames),
        format("Video decode latency (min/avg/max): %d/%d/%d", (int)(minVideoLatency / 1000), getAverageVideoLatency(), (int)(maxVideoLatency / 1000)),
        format("Audio decode latency (min/avg/max): %d/%d/%d", (int)(minAudioLatency / 1000), getAverageAudioLatency(), (int)(maxAudioLatency / 1000)),
        format("Packet loss: %.2f%%", (totalPackets > 0 ? (float)(totalPackets - receivedPackets) / (float)totalPackets : 0F) * 100D),
    });
  }

  public void onFrameReceived() {
    this.receivedFrames++;
  }

  public void recordBytesRead(long bytesRead) {
    this.bytesRead += bytesRead;
  }

  public void recordVideoLatency(long latencyUs) {
    // A minimum of 0 is treated as unset, so the first sample, say 800 us, is compared against
    // Long.MAX_VALUE and becomes the minimum.
    minVideoLatency =  Math.min(minVideoLatency > 0 ? minVideoLatency : Long.MAX_VALUE, latencyUs);
    maxVideoLatency = Math.max(maxVideoLatency, latencyUs);
    totalVideoLatency += latencyUs;
    videoLatencySamples += 1;
  }

  public Timer timer;
  public static StreamStatistics instance = null;

  public long bytesSent;
  public long bytesRead;
  public long rttMs;
  public int receivedFrames;
  public int decodedFrames;
  public int renderedFrames;
  public long totalVideoLatency;
  public long videoLatencySamples;
  public long minVideoLatency, maxVideoLatency;

  public long totalAudioLatency;
  public long audioLatencySamples;
  public long minAudioLatency, maxAudioLatency;

  public long totalPackets, receivedPackets;
}
