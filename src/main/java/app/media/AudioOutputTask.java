/*
 * Runs on AudioDecoder's output thread. It loops pulling decoded buffers from the shared
 * MediaCodec, writes the PCM into the AudioTrack, returns each buffer to the codec, and records
 * per-buffer latency in StreamStatistics. A format-change result recreates the track with the
 * codec's output format. The loop ends once the decoder thread is interrupted or dead, or once
 * stopDecoder clears the running flag. Any exception escaping the loop also ends the thread.
 */
package app.media;

import android.media.MediaFormat;
import android.os.Build;

import app.streaming.session.StreamStatistics;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AudioOutputTask implements Runnable {
    public final AudioDecoder audioDecoder;

    public AudioOutputTask(AudioDecoder audioDecoder) {
        this.audioDecoder = audioDecoder;
    }

    @Override
    public void run() {
        try {
            AudioDecoder.setRunning(this.audioDecoder, true);
            while (true) {
                // Checked on every pass. Each dequeue waits at most 100 ms, so a stop request is
                // seen within about that time.
                if (this.audioDecoder.isInterrupted() || !this.audioDecoder.isAlive() || !AudioDecoder.isRunning(this.audioDecoder)) {
                    return;
                }
                if (AudioDecoder.getDecoder(this.audioDecoder) == null) {
                    Thread.sleep(10L);
                } else {
                    int outputIndex = -1;
                    try {
                        // Any exception leaves outputIndex at -1, so that pass is treated as
                        // having no output.
                        outputIndex = AudioDecoder.getDecoder(this.audioDecoder).dequeueOutputBuffer(AudioDecoder.getBufferInfo(this.audioDecoder), 100000L);
                    } catch (Exception e) {
                    }
                    // -1: no output yet, -3: output buffers changed, -2: output format changed
                    if (outputIndex != -1) {
                        // The buffer array is refreshed only below API 21. On newer levels a -3
                        // falls through to the unexpected-result branch.
                        if (Build.VERSION.SDK_INT < 21 && outputIndex == -3) {
                            AudioDecoder.setOutputBuffers(this.audioDecoder, AudioDecoder.getDecoder(this.audioDecoder).getOutputBuffers());
                        } else if (outputIndex == -2) {
                            MediaFormat outputFormat = AudioDecoder.getDecoder(this.audioDecoder).getOutputFormat();
                            // Recreates the track so it plays at the codec's real output rate
                            // rather than the one from the input format.
                            AudioDecoder.applyOutputFormat(this.audioDecoder, outputFormat);
                            String formatLog = "decoder output format changed: " + outputFormat;
                        } else if (outputIndex < 0) {
                            String resultLog = "unexpected result from decoder.dequeueOutputBuffer: " + outputIndex;
                        } else {
                            try {
                                ByteBuffer byteBuffer = null;
                                if (Build.VERSION.SDK_INT < 21) {
                                    byteBuffer = AudioDecoder.getOutputBuffers(this.audioDecoder)[outputIndex];
                                } else {
                                    byteBuffer = AudioDecoder.getDecoder(this.audioDecoder).getOutputBuffer(outputIndex);
                                }
                                if (byteBuffer != null) {
                                    // API 21 and above writes straight from the ByteBuffer. Older
                                    // levels copy through the shared chunk array first.
                                    int writeBytesToTrack = Build.VERSION.SDK_INT >= 21 ? AudioDecoder.getTrack(this.audioDecoder).write(byteBuffer, AudioDecoder.getBufferInfo(this.audioDecoder).size, 0) : writeBytesToTrack(byteBuffer, 0, AudioDecoder.getBufferInfo(this.audioDecoder).size);
                                    // For example, a 4608-byte write adds 1152 frames.
                                    AudioDecoder audioDecoder = this.audioDecoder;
                                    // 16-bit stereo: 4 bytes per frame
                                    audioDecoder.framesWritten = audioDecoder.framesWritten + (writeBytesToTrack / 4);
                                    ((Buffer) byteBuffer).clear();
                                }
                                // Released with render set to false. The buffer goes back to the
                                // codec even when no ByteBuffer was available.
                                AudioDecoder.getDecoder(this.audioDecoder).releaseOutputBuffer(outputIndex, false);
                                StreamStatistics streamStatistics = StreamStatistics.getInstance();
                                // Elapsed microseconds since processNext stamped the input. For
                                // example, input stamped at 1000000 and output at 1045000 gives
                                // 45000.
                                long latency = (System.nanoTime() / 1000) - AudioDecoder.getBufferInfo(this.audioDecoder).presentationTimeUs;
                                // A zero minimum counts as unset, so the first sample becomes the
                                // minimum.
                                long minLatency = streamStatistics.minAudioLatency > 0 ? streamStatistics.minAudioLatency : Long.MAX_VALUE;
                                streamStatistics.minAudioLatency = Math.min(minLatency, latency);
                                streamStatistics.maxAudioLatency = Math.max(streamStatistics.maxAudioLatency, latency);
                                // Total and sample count together give the average as total
                                // divided by samples.
                                streamStatistics.totalAudioLatency += latency;
                                streamStatistics.audioLatencySamples++;
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Copies size bytes from the buffer's position into chunk at offset, moving the buffer
     * position forward, then writes that same range to the track.
     */
    private int writeBytesToTrack(ByteBuffer byteBuffer, int offset, int size) {
        byteBuffer.get(AudioDecoder.getChunk(this.audioDecoder), offset, size);
        return AudioDecoder.getTrack(this.audioDecoder).write(AudioDecoder.getChunk(this.audioDecoder), offset, size);
    }
}
