/*
 * Decodes an H.264 video stream that arrives as queued messages into a Surface using MediaCodec.
 * processNext runs repeatedly on the message thread. It waits until SPS and PPS have been parsed
 * from incoming data, then starts the decoder, dequeues an input buffer, polls the next message
 * and copies its payload into that buffer. A separate output thread running outputRunnable drains
 * decoded frames; it shares the decoder, bufferInfo, output index, run flag and counters through
 * the static accessors. Lifecycle events and key-frame requests are posted to the handler as Event
 * ordinals, and dispatchMessage turns them into Callback calls.
 */
package app.media;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Message;
import android.view.Surface;

import com.gartaren.remotrcloud.RemotrCloud;
import com.gartaren.remotrcloud.io.RMAPMessage;
import com.gartaren.remotrcloud.io.RMAPMessage.MessageType;

import app.di.DaggerAppComponent;
import app.net.rmap.MessageSource;
import app.net.rmap.MessageThread;
import app.streaming.session.StreamStatistics;
import app.tracking.impl.AnalyticsTracker;

import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class VideoDecoder
        extends MessageThread
        implements MessageSource {

    /* Configuration */
    public final SpsParser      config = new SpsParser();

    /* Decoder */
    public volatile MediaCodec  decoder = null;
    /**
     * Reused for every output dequeue and shared with the output thread through getBufferInfo.
     */
    public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    /**
     * Filled only below API 21, where input buffers are reached by indexing this array instead of
     * calling getInputBuffer.
     */
    public ByteBuffer[]         inputBuffers;

    public Surface              surface = null;
    /**
     * Index of a dequeued codec input buffer that has not been filled yet; -1 means none is held,
     * which makes processNext dequeue another.
     */
    public int                  inputIndex = -1;
    public int                  outputIndex = -1;
    /**
     * Counts non-transient codec errors; handleCodecError restarts the decoder once this passes 60
     * and then resets it.
     */
    public int                  errorCount = 0;
    public String               avcDecoderName = null;
    public String               hevcDecoderName = null;
    public int                  renderCounter;
    public int                  frameCounter;
    public MediaFormat          format;


    /* NET */
    public RMAPMessage          currentMessage;

    /* Threading */
    public Thread               outputThread;
    /**
     * Run flag for the output thread; stopDecoder clears it before joining that thread.
     */
    public volatile boolean     running3 = true;

    /* Control */
    public int                  queuedInputCount;
    public final StreamStatistics tracker = StreamStatistics.getInstance();
    @Inject
    public AnalyticsTracker     logger;
    /**
     * Invoked from dispatchMessage on the handler's thread, not from the decoding loop directly.
     */
    public Callback             callback;
    /**
     * Initializes the internal surface for the decoder.
     */
    public VideoDecoder(Surface surface, Callback callback) {
        ((DaggerAppComponent) RemotrCloud.getAppComponent()).gamepadInjector.injectMembers(this);

        // logger has already been injected at this point, so startDecoder can report decoder names
        // through it.
        this.callback = callback;
        this.surface = surface;

        /* Forget old bytes, new bytes are coming */
        queue.clear();
    }

    /**
     * Starts the media decoder.
     */
    public final synchronized void startDecoder() {

        /* Stop a previously started decoder */
        stopDecoder();

        // The HEVC lookup only records and reports a decoder name; the codec created and
        // configured below is AVC.
        try {
            MediaCodecInfo info = CodecUtils.findCodecInfo(MediaFormat.MIMETYPE_VIDEO_HEVC);
            if(info != null) {
                hevcDecoderName = info.getName();
                logger.setUserProperty("hevc_decoder", info.getName());
            } else {
                logger.setUserProperty("hevc_decoder", "none");
            }
            // Both indices are reset because buffer indices from a previous codec instance mean
            // nothing to the new one.
            inputIndex = -1;
            outputIndex = -1;

            // Prefer the codec chosen by CodecUtils; otherwise fall back to the platform's default
            // AVC decoder and read its name back.
            info = CodecUtils.findCodecInfo(MediaFormat.MIMETYPE_VIDEO_AVC);
            if(info != null) {
                avcDecoderName = info.getName();
                decoder = MediaCodec.createByCodecName(avcDecoderName);
            } else {
                decoder = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
                avcDecoderName = decoder.getCodecInfo().getName();
            }

            if (avcDecoderName != null)
            {
                logger.setUserProperty("h264_decoder", avcDecoderName);
            }

            /* Create video format */
            format = MediaFormat.createVideoFormat(
                            MediaFormat.MIMETYPE_VIDEO_AVC, config.width, config.height);

            /* Set parameters */
            format.setByteBuffer("csd-0", config.spsBuffer);
            // csd-0 carries the SPS and csd-1 the PPS filled by config.parseParameterSets;
            // processNext only starts the decoder once both are non-null.
            format.setByteBuffer("csd-1", config.ppsBuffer);

            /* Add max-input-size parameter. */
            configureMaxInputSize();

            // configureMaxInputSize has already run, because it reads width and height from format
            // and writes its size keys before configure consumes it.
            decoder.setVideoScalingMode(MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT);

            /* Launch decoder */
            decoder.configure(format, surface, null, 0);
            decoder.start();

            /* Launch output stream handler */
            outputThread = new Thread(outputRunnable);
            // Priority 7 (NORM_PRIORITY + 2) so draining and rendering output is favoured over
            // ordinary threads.
            outputThread.setPriority(Thread.NORM_PRIORITY + 2);
            outputThread.start();

            /* Take a copy of the decoder's input buffers */
            if (Build.VERSION.SDK_INT < 21) {
                // The array is taken after start; on API 21 and later queueInputFrame asks the
                // codec for each buffer by index instead.
                inputBuffers = decoder.getInputBuffers();
            }

            // Posted rather than called, so onDecoderStarted runs on the handler's thread.
            handler.sendEmptyMessage(Event.DECODER_STARTED.ordinal());

        } catch (Exception e) {
            /* Release the decoder on failure */
            stopDecoder();
        }
    }

    /**
     * Stops the media decoder.
     */
    public final synchronized void stopDecoder() {

        /* Wait for output stream handler to finish */
        if (outputThread != null) {
            // Clearing running3 asks the output loop to exit; join waits at most 500 ms and an
            // interrupt is ignored, so teardown continues even if the thread is still alive.
            try {
                running3 = false;
                outputThread.join(500);

            } catch (InterruptedException e) {

            }
            outputThread = null;
        }

        /* Free old bytes */
        queue.clear();

        // Flush, stop and release are guarded separately so a failure in one still lets the next
        // run, and decoder is nulled in the last finally so processNext will try to start a fresh
        // codec.
        if (decoder != null) {

            /* Flush */
            try {
                decoder.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }

            /* Stop */
            try {
                decoder.stop();

            } catch (Exception e) {

            } finally {
                try {
                    decoder.release();

                } catch (Exception e) {

                } finally {
                    decoder = null;
                }
            }
        }
    }

    public String getAvcDecoderName() {
        return avcDecoderName;
    }

    public String getHevcDecoderName() {
        return hevcDecoderName;
    }

    /**
     * The ordinals of these values are the message codes posted to the handler; UNKNOWN absorbs
     * any code outside that range.
     */
    private enum Event {
        UNKNOWN,
        DECODER_STARTED,
        IMAGE_DECODED,
        KEY_FRAME_NEEDED
    }

    public interface Callback {

        void onDecoderStarted();

        void onImageDecoded();

        void onKeyFrameNeeded();
    }

    /**
     * Sets the max-input-size parameter prior to calling MediaCodec.configure().
     */
    public final void configureMaxInputSize() {

        // A max input size already present in the format is left as it is.
        if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
            /* The format defines an explicit max input size. */
            return;
        }

        /* Codec max input size. */
        int width = format.getInteger(MediaFormat.KEY_WIDTH);
        int height = format.getInteger(MediaFormat.KEY_HEIGHT);

        // Attempt to infer a maximum input size from the format.
        boolean canAdjustMaxInputSize;
        MediaCodecInfo.CodecCapabilities codecCapabilities;
        try {
            codecCapabilities = decoder.getCodecInfo().getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC);
        } catch (Exception e) {
            codecCapabilities = null;
        }
        // Only a codec supporting adaptive playback lets KEY_MAX_WIDTH and KEY_MAX_HEIGHT from the
        // format raise the dimensions.
        canAdjustMaxInputSize = codecCapabilities != null
                && codecCapabilities.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_AdaptivePlayback);
        height = canAdjustMaxInputSize
                && format.containsKey(MediaFormat.KEY_MAX_HEIGHT) ? Math.max(
                height, format.getInteger(MediaFormat.KEY_MAX_HEIGHT)) :
                height;
        width = canAdjustMaxInputSize
                && format.containsKey(MediaFormat.KEY_MAX_WIDTH) ? Math
                .max(height, format.getInteger(MediaFormat.KEY_MAX_WIDTH)) : width;

        // On this one device model the codec's default max input size and operating rate are kept.
        if ("BRAVIA 4K 2015".equals(Build.MODEL)) {
            /* Keep the codec's default max input size on this model. */
            return;
        }
        // Dimensions are rounded up to whole 16x16 macroblocks; for 1280x720 that is 80 * 45 * 256
        // = 921600 pixels.
        int maxPixels;
        /* Assume worst case 4:2:0 YUV on 16x16 macroblocks with a minimum compression ratio of 2. */
        maxPixels = (width + 15) / 16 * ((height + 15) / 16) * 256;

        int minCompressionRatio = 2;
        // 1.5 bytes per pixel, divided by the compression ratio: 921600 * 3 / 4 = 691200 bytes for
        // 1280x720.
        int maxInputSize = (maxPixels * 3) / (2 * minCompressionRatio);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, maxInputSize);

        if (Build.VERSION.SDK_INT >= 23) {
            // KEY_OPERATING_RATE exists from API 23; a very high rate asks the codec not to pace
            // itself to a fixed frame rate.
            format.setInteger(MediaFormat.KEY_OPERATING_RATE, Short.MAX_VALUE);
        }

    }

    /**
     * Runs when the message thread starts: stale data is dropped and a key frame is requested,
     * since H.264 decoding can only resume cleanly from one.
     */
    @Override
    public void onStart() {

        /* Free old bytes */
        queue.clear();

        /* Clean and request key frame */
        handler.sendEmptyMessage(Event.KEY_FRAME_NEEDED.ordinal());
    }

    /**
     * The surface is released only after the decoder is stopped, so the codec no longer renders
     * into it.
     */
    @Override
    public void onStop() {

        /* Stop decoder */
        stopDecoder();

        /* Free surface */
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    /**
     * Copies currentMessage into the held input buffer and queues it, so it needs a non-null
     * currentMessage with data. The message is either queued and recycled, dropped if it has under
     * 4 bytes, or kept for a later call while no buffer is held.
     */
    public final void queueInputFrame() {
        int size = currentMessage.getData().readableBytes();
        if (size >= 4 && inputIndex >= 0) {
            /* Copy bytes to input buffer */
            ByteBuffer inputBuffer = null;
            if (Build.VERSION.SDK_INT < 21) {
                // An index outside the cached array leaves inputBuffer null, and the index is then
                // discarded below.
                if (inputIndex < inputBuffers.length) {
                    inputBuffer = inputBuffers[inputIndex];
                    inputBuffer.clear();
                }
            } else {
                inputBuffer = decoder.getInputBuffer(inputIndex);
            }

            if (inputBuffer == null) {
                inputIndex = -1;
                return;
            }

            /* Avoid exception */
            if (size > inputBuffer.capacity()) {
                size = inputBuffer.capacity();
            }


            // The limit caps the copy at size bytes; a failed copy is ignored, and the buffer is
            // still queued with that size.
            try {
                /* Copy codec data to input buffer */
                inputBuffer.limit(size);
                currentMessage.getData().readBytes(inputBuffer);

            } catch (Exception e) {
            }

            /* Queue input buffer */
            decoder.queueInputBuffer(inputIndex,
                    0, size,
                    System.nanoTime() / 1000, 0);
            // Counts buffers handed to the codec; the presentation time passed just above is
            // nanoTime converted to microseconds.
            queuedInputCount++;

            /* Recycle buffer */
            inputIndex = -1;
            // Recycled only after its bytes were copied, and cleared so the next processNext pass
            // polls a new message.
            currentMessage.recycle();
            currentMessage = null;
            return;
        }

        /* Drop messages too short to hold a frame */
        if (size < 4) {
            // Messages under 4 bytes are recycled and skipped; a longer message with no input
            // buffer stays in currentMessage for the next call.
            currentMessage.recycle();
            currentMessage = null;
        }
        if (inputIndex < 0) {
            inputIndex = -1;
        }
    }

    /**
     * Each pass does at most one dequeue, one poll and one queue attempt, and always returns true.
     */
    @Override
    public boolean processNext() throws InterruptedException {

        // The decoder starts lazily once both parameter sets are known; after a failed start
        // decoder stays null and this is retried on the next pass.
        if (decoder == null && config.spsBuffer != null && config.ppsBuffer != null) {
            startDecoder();
        }

        /* Try to acquire the first available input buffer */
        if (decoder != null && inputIndex < 0) {
            try {
                // Waits up to 500 ms (500_000 microseconds) for a free input buffer; a negative
                // result means none was free, and the next pass tries again.
                inputIndex = decoder.dequeueInputBuffer(500_000);
            } catch (Exception e) {
                inputIndex = -1;
                handleCodecError(e);
            }
        }

        /* Get stream data from queue */
        if (currentMessage == null) {

            // Blocks for at most 500 ms and yields null on timeout.
            currentMessage = queue.poll(500, TimeUnit.MILLISECONDS);
            // A message stamped more than 2000 ms before now, for example stamped at 10000 and
            // polled at 12001, clears the backlog and triggers a key-frame request, while the
            // message itself is still used.
            long timestamp = System.currentTimeMillis();

            /* Timeout */
            if (currentMessage != null && timestamp > currentMessage.getTimestamp() + 2000) {
                queue.clear();

                /* Request a new key frame */
                handler.sendEmptyMessage(Event.KEY_FRAME_NEEDED.ordinal());
            }

            /* Drop messages without data */
            currentMessage = currentMessage == null || currentMessage.getData() != null ?
                    currentMessage : null;
        }

        /* Queue input */
        if (decoder != null && inputIndex >= 0 && currentMessage != null) {
            // Codec failures while queueing go through handleCodecError instead of ending the
            // loop.
            try {
                queueInputFrame();
            } catch (Exception e) {
                handleCodecError(e);
            }
        }

        /* Take CSD-0 and CSD-1 from video */
        if (currentMessage != null && decoder == null && (config.spsBuffer == null || config.ppsBuffer == null)) {

            // Until the decoder exists, each message is scanned for parameter sets; the reader
            // index is saved and restored so the bytes stay unread and can be queued once the
            // decoder starts.
            byte[] data = new byte[currentMessage.getData().readableBytes()];

            int pos = currentMessage.getData().readerIndex();
            currentMessage.getData().readBytes(data);
            currentMessage.getData().readerIndex(pos);

            /* If CSD-0 and CSD-1 are not in it, recycle message
             * and request a key frame */
            if (!config.parseParameterSets(data, data.length)) {
                // A message lacking the parameter sets is discarded and a key frame requested; the
                // 1 ms sleep pauses briefly before the next pass.
                currentMessage.recycle();
                currentMessage = null;

                handler.sendEmptyMessage(Event.KEY_FRAME_NEEDED.ordinal());
                Thread.sleep(1);
            }
        }

        return true;
    }

    @Override
    public LinkedBlockingDeque<RMAPMessage> getQueue() {
        return queue;
    }

    @Override
    public void release() {
        // Only posts a key-frame request; nothing is freed here.
        handler.sendEmptyMessage(Event.KEY_FRAME_NEEDED.ordinal());
    }

    @Override
    public MessageType[] getSupportedTypes() {
        return supportedTypes;
    }

    /**
     * Only IMAGE messages are routed to this source.
     */
    public final MessageType[] supportedTypes = new MessageType[] {
            MessageType.IMAGE
    };

    @Override
    public boolean dispatchMessage(Message message) {

        /* Get event */
        int idx = message.what;
        // Maps message.what back to an Event; codes outside the enum become UNKNOWN, which the
        // switch ignores.
        Event event = idx >= 0 && idx < Event.values().length ? Event.values()[idx] : Event.UNKNOWN;

        switch (event) {

            case DECODER_STARTED:
                callback.onDecoderStarted();
                break;

            case IMAGE_DECODED:
                callback.onImageDecoded();
                break;

            case KEY_FRAME_NEEDED:
                callback.onKeyFrameNeeded();
                break;
        }
        // Returns false for every code, including the handled ones.
        return false;
    }


    /* Output runnable, handles output buffers */
    public Runnable outputRunnable = new VideoOutputTask(this);

    /**
     * These static accessors expose fields to code that holds a VideoDecoder reference, such as
     * the output task built with this instance.
     */
    public static void setRunning(VideoDecoder vd, boolean running) {
        vd.running3 = running;
    }

    public static boolean isRunning3(VideoDecoder vd) {
        return vd.running3;
    }

    public static MediaCodec getDecoder(VideoDecoder vd) {
        return vd.decoder;
    }

    public static MediaCodec.BufferInfo getBufferInfo(VideoDecoder vd) {
        return vd.bufferInfo;
    }

    public static int getOutputIndex(VideoDecoder vd) {
        return vd.outputIndex;
    }

    public static void setOutputIndex(VideoDecoder vd, int index) {
        vd.outputIndex = index;
    }

    public static StreamStatistics getTracker(VideoDecoder vd) {
        return vd.tracker;
    }

    public static void incrementFrameCounter(VideoDecoder vd) {
        vd.frameCounter++;
    }

    public static void incrementRenderCounter(VideoDecoder vd) {
        vd.renderCounter++;
    }

    /**
     * On API 21 and later a transient CodecException is ignored as recoverable; every other error,
     * and every error below API 21, counts toward a restart.
     */
    public final void handleCodecError(Exception e) {
        boolean recoverable = false;
        if (Build.VERSION.SDK_INT >= 21) {
            if (e instanceof MediaCodec.CodecException) {
                MediaCodec.CodecException ce;
                if ((ce = (MediaCodec.CodecException) e).isTransient()) {
                    recoverable = true;
                }
            }
            if (recoverable) {
                return;
            }
        }

        /* Restart decoder after given error count */
        errorCount++;
        // The 61st counted error calls startDecoder, which stops and rebuilds the codec, and the
        // count starts over from zero.
        if (errorCount > 60) {
            errorCount = 0;
            startDecoder();
        }
    }
}
