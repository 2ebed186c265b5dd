/*
 * Takes compressed audio messages from the queue, feeds them into a MediaCodec decoder on this
 * message thread, and plays the decoded PCM through an AudioTrack from a second thread that runs
 * AudioOutputTask. onStart builds a fixed input format and calls replaceDecoder, which tears down
 * any previous decoder, creates a new codec, starts the output thread and sets up the track.
 * processNext is the input side and runs repeatedly: it keeps one dequeued input buffer index
 * across calls until a message arrives to fill it. The codec, buffer info, track and chunk are
 * shared with the output thread through the static accessors, and any input error rebuilds the
 * whole decoder.
 */
package app.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Message;

import app.net.rmap.MessageSource;
import app.net.rmap.MessageThread;

import com.gartaren.remotrcloud.io.RMAPMessage;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public class AudioDecoder extends MessageThread implements MessageSource {
    public final Context context;
    /**
     * Shared with the output thread, which passes it to dequeueOutputBuffer and then reads the
     * size and presentation time of the buffer it got.
     */
    public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    public final RMAPMessage.MessageType[] supportedTypes = {RMAPMessage.MessageType.AUDIO, RMAPMessage.MessageType.AUDIO_PARAMS};
    public AudioTrack track = null;
    public MediaCodec decoder = null;
    /**
     * Used only below API 21, where buffers are fetched as arrays and indexed by the codec's
     * buffer index. On newer levels the per-index getters are used and these stay unused.
     */
    public ByteBuffer[] inputBuffers = null;
    public ByteBuffer[] outputBuffers = null;
    /**
     * Scratch array for the below-21 write path, so one decoded buffer written through it has to
     * fit in 65536 bytes.
     */
    public byte[] chunk = new byte[65536];
    /**
     * Frames written to the current track. It resets to 0 whenever a track is created and grows by
     * bytes written divided by 4.
     */
    public int framesWritten = 0;
    /**
     * Volatile because the output thread reads it while stopDecoder clears it. The output task
     * sets it back to true when it starts, so a rebuilt decoder's new thread does not exit at
     * once.
     */
    public volatile boolean running2 = true;
    public Thread outputThread = null;
    /**
     * One runnable is reused for every output thread that replaceDecoder starts.
     */
    public Runnable decodeTask = new AudioOutputTask(this);
    /**
     * Index of a dequeued input buffer that has not been filled yet, or -1 when there is none. It
     * is kept across processNext calls so that a buffer dequeued while the queue was empty is
     * filled later instead of being dequeued again.
     */
    public int inputBufferIndex = -1;
    /**
     * Set once in onStart and reused each time replaceDecoder configures a new codec.
     */
    public MediaFormat mediaFormat = null;

    public AudioDecoder(Context context) {
        this.context = context;
    }

    @Override
    public LinkedBlockingDeque<RMAPMessage> getQueue() {
        return this.queue;
    }

    @Override
    public RMAPMessage.MessageType[] getSupportedTypes() {
        return this.supportedTypes;
    }

    @Override
    public boolean dispatchMessage(Message msg) {
        return false;
    }

    @Override
    public void release() {
    }

    /**
     * Tries the named MP3 codec first and falls back to any decoder for audio/mpeg. If both fail,
     * decoder stays null and processNext does nothing until a rebuild. Any failure while
     * configuring or starting tears everything down again.
     */
    public final void replaceDecoder() {
        stopDecoder();
        try {
            this.decoder = MediaCodec.createByCodecName("OMX.google.mp3.decoder");
        } catch (Exception e) {
            try {
                this.decoder = MediaCodec.createDecoderByType("audio/mpeg");
            } catch (Exception e2) {
                stopDecoder();
                return;
            }
        }
        try {
            this.decoder.configure(this.mediaFormat, null, null, 0);
            this.decoder.start();
            this.outputThread = new Thread(this.decodeTask);
            this.outputThread.setPriority(7);
            this.outputThread.start();
            if (Build.VERSION.SDK_INT < 21) {
                this.inputBuffers = this.decoder.getInputBuffers();
                this.outputBuffers = this.decoder.getOutputBuffers();
            }
            // An index from the previous codec must not be used with the new one.
            this.inputBufferIndex = -1;
            // The track first gets the input format's rate. The output task calls configureTrack
            // again once the codec reports its actual output format.
            configureTrack(this.mediaFormat);
        } catch (Exception e) {
            stopDecoder();
        }
    }

    /**
     * Errors from stop and flush are only printed. release is still attempted in finally and the
     * field is nulled, so later calls do nothing.
     */
    public final void releaseTrack() {
        if (this.track != null) {
            try {
                this.track.stop();
                this.track.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    this.track.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.track = null;
            }
        }
    }

    /**
     * Clears running2 and waits at most 500 ms for the output thread, then drops the reference
     * whether or not it has ended. The thread is stopped before the track and codec are released.
     * Every step checks for null, so this can be called when nothing is set up.
     */
    public final void stopDecoder() {
        if (this.outputThread != null) {
            try {
                long currentTimeMillis = System.currentTimeMillis();
                this.running2 = false;
                this.outputThread.join(500L);
                String joinLog = "Decoder output thread joined in " + (System.currentTimeMillis() - currentTimeMillis);
            } catch (InterruptedException e) {
            }
            this.outputThread = null;
        }
        releaseTrack();
        // Messages still queued for the old codec are dropped.
        this.queue.clear();
        if (this.decoder != null) {
            try {
                this.decoder.stop();
            } catch (Exception e) {
            } finally {
                try {
                    this.decoder.release();
                } catch (Exception e) {
                } finally {
                    // Nulled in every case, even when stop or release throws.
                    this.decoder = null;
                }
            }
        }
    }

    /**
     * Each call waits up to 100 ms for an input buffer and up to 100 ms for a message, then
     * returns true.
     */
    @Override
    public boolean processNext() throws InterruptedException {
        ByteBuffer byteBuffer;
        RMAPMessage rMAPMessage = null;
        try {
            if (this.decoder != null) {
                if (this.inputBufferIndex < 0) {
                    this.inputBufferIndex = this.decoder.dequeueInputBuffer(100000L);
                }
                if (this.inputBufferIndex >= 0) {
                    rMAPMessage = this.queue.poll(100L, TimeUnit.MILLISECONDS);
                    if (rMAPMessage != null && rMAPMessage.getData() != null) {
                        if (Build.VERSION.SDK_INT < 21) {
                            byteBuffer = this.inputBuffers[this.inputBufferIndex];
                            ((Buffer) byteBuffer).clear();
                        } else {
                            byteBuffer = this.decoder.getInputBuffer(this.inputBufferIndex);
                        }
                        if (byteBuffer != null) {
                            // Copies at most the space left in the input buffer. For example, with
                            // 8192 bytes free and a 10000-byte message, 8192 bytes are queued and
                            // the rest of the message is not.
                            int min = Math.min(byteBuffer.remaining(), rMAPMessage.getData().readableBytes());
                            ((Buffer) byteBuffer).limit(min);
                            rMAPMessage.getData().readBytes(byteBuffer);
                            // Stamps the current time in microseconds. The output task subtracts
                            // it from the time of output to measure latency through the codec.
                            this.decoder.queueInputBuffer(this.inputBufferIndex, 0, min, System.nanoTime() / 1000, 0);
                            // Reset only after a successful queue. When no message arrived, the
                            // index is kept for the next call.
                            this.inputBufferIndex = -1;
                        }
                        rMAPMessage.recycle();
                    }
                }
            }
        } catch (Exception e) {
            // On any error the message is recycled, the decoder is torn down, and after 500 ms it
            // is rebuilt with the same format.
            if (rMAPMessage != null) {
                rMAPMessage.recycle();
            }
            stopDecoder();
            Thread.sleep(500L);
            replaceDecoder();
        }
        return true;
    }

    @Override
    public void onStart() {
        // Fixed input format of MPEG audio at 48000 Hz, 2 channels. It is also the first source of
        // the track's sample rate.
        this.mediaFormat = MediaFormat.createAudioFormat("audio/mpeg", 48000, 2);
        String formatLog = "Format " + this.mediaFormat;
        replaceDecoder();
    }

    @Override
    public void onStop() {
        stopDecoder();
    }

    public final void configureTrack(MediaFormat mediaFormat) {
        releaseTrack();
        try {
            AudioManager audioManager = (AudioManager) this.context.getSystemService("audio");
            String sampleRateLog = "Output sample rate: " + Integer.parseInt(audioManager.getProperty("android.media.property.OUTPUT_SAMPLE_RATE"));
            String framesLog = "framesPerBufferInt : " + Integer.parseInt(audioManager.getProperty("android.media.property.OUTPUT_FRAMES_PER_BUFFER"));
            int sampleRate = mediaFormat.getInteger("sample-rate");
            String rateLog = "Sample rate " + sampleRate;
            // The track is created with exactly this minimum buffer size for the given rate.
            int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, 12, 2);
            String bufferLog = "Min buf size " + minBufferSize;
            this.track = new AudioTrack(3, sampleRate, 12, 2, minBufferSize, 1);
            this.track.play();
            // Frame counting restarts for each new track.
            this.framesWritten = 0;
        } catch (Exception e) {
            releaseTrack();
        }
    }

    /**
     * These static accessors are how AudioOutputTask reads and writes the shared decoder state.
     */
    public static boolean isRunning(AudioDecoder audioDecoder) {
        return audioDecoder.running2;
    }

    public static MediaCodec getDecoder(AudioDecoder audioDecoder) {
        return audioDecoder.decoder;
    }

    public static MediaCodec.BufferInfo getBufferInfo(AudioDecoder audioDecoder) {
        return audioDecoder.bufferInfo;
    }

    public static ByteBuffer[] getOutputBuffers(AudioDecoder audioDecoder) {
        return audioDecoder.outputBuffers;
    }

    public static AudioTrack getTrack(AudioDecoder audioDecoder) {
        return audioDecoder.track;
    }

    public static byte[] getChunk(AudioDecoder audioDecoder) {
        return audioDecoder.chunk;
    }

    /**
     * Returns the value it stored.
     */
    public static boolean setRunning(AudioDecoder audioDecoder, boolean running) {
        audioDecoder.running2 = running;
        return running;
    }

    public static ByteBuffer[] setOutputBuffers(AudioDecoder audioDecoder, ByteBuffer[] buffers) {
        audioDecoder.outputBuffers = buffers;
        return buffers;
    }

    public static void applyOutputFormat(AudioDecoder audioDecoder, MediaFormat mediaFormat) {
        audioDecoder.configureTrack(mediaFormat);
    }
}
