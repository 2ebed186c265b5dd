/*
 * Runs as VideoDecoder's output loop. It dequeues decoded frames from the shared MediaCodec,
 * renders each by releasing it with render set to true, and records latency and frame counts. The
 * dequeued index is kept in VideoDecoder's shared field and reset to -1 after every frame or
 * error. The loop stops on interrupt, a dead decoder thread, or either running flag being cleared.
 */
package app.media;

import android.media.MediaFormat;

import app.streaming.session.StreamStatistics;

public class VideoOutputTask implements Runnable {
    public final VideoDecoder videoDecoder;

    public VideoOutputTask(VideoDecoder videoDecoder) {
        this.videoDecoder = videoDecoder;
    }

    @Override
    public void run() {
        try {
            // Set at start so the check below does not end a new thread straight away.
            VideoDecoder.setRunning(this.videoDecoder, true);
            while (true) {
                if (this.videoDecoder.isInterrupted() || !this.videoDecoder.isAlive() || !this.videoDecoder.isRunning() || !VideoDecoder.isRunning3(this.videoDecoder)) {
                    break;
                }
                if (VideoDecoder.getDecoder(this.videoDecoder) == null) {
                    Thread.sleep(10L);
                } else {
                    try {
                        // Waits up to 100 ms. Any exception is treated as no output.
                        VideoDecoder.setOutputIndex(this.videoDecoder, VideoDecoder.getDecoder(this.videoDecoder).dequeueOutputBuffer(VideoDecoder.getBufferInfo(this.videoDecoder), 100000L));
                    } catch (Exception e) {
                        VideoDecoder.setOutputIndex(this.videoDecoder, -1);
                    }
                    if (VideoDecoder.getOutputIndex(this.videoDecoder) >= 0) {
                        try {
                            // Passing true renders the frame before the buffer returns to the
                            // codec.
                            VideoDecoder.getDecoder(this.videoDecoder).releaseOutputBuffer(VideoDecoder.getOutputIndex(this.videoDecoder), true);
                            // Latency in microseconds from the frame's presentation timestamp to
                            // now.
                            StreamStatistics.getInstance().recordVideoLatency((System.nanoTime() / 1000) - VideoDecoder.getBufferInfo(this.videoDecoder).presentationTimeUs);
                            VideoDecoder.getTracker(this.videoDecoder).decodedFrames++;
                            VideoDecoder.getTracker(this.videoDecoder).renderedFrames++;
                            VideoDecoder.incrementFrameCounter(this.videoDecoder);
                            VideoDecoder.incrementRenderCounter(this.videoDecoder);
                            // Cleared so a stale index is never released twice.
                            VideoDecoder.setOutputIndex(this.videoDecoder, -1);
                        } catch (Exception e) {
                            VideoDecoder.setOutputIndex(this.videoDecoder, -1);
                        }
                    } else if (-2 == VideoDecoder.getOutputIndex(this.videoDecoder)) {
                        // -2: output format changed
                        MediaFormat outputFormat = VideoDecoder.getDecoder(this.videoDecoder).getOutputFormat();
                        // A format change is only formatted into a string with the new width and
                        // height, and nothing is reconfigured.
                        String formatLog = "Output format changed: " + outputFormat.getInteger("width") + "x" + outputFormat.getInteger("height");
                    }
                }
            }
        } catch (InterruptedException e) {
        }
    }
}
