/*
 * Reassembles chunked IMAGE and AUDIO messages by sequence number and passes complete frames down
 * the Netty pipeline in sequence order; every other message type goes straight through. decode
 * files each chunk into a pooled FrameEntry in one of two buffers keyed by sequence number, then
 * calls drainFrames. A timer task also drains the buffers when no read has finished for 16 ms.
 * drainFrames releases video frames in order, sends NACKs that list missing chunks, and drops
 * frames whose retries ran out. Audio keeps only the newest complete frame and drops everything
 * older. Each buffer's lastPlayedSeq, compared with 16-bit wrap-around, decides what is too old,
 * and the reported counts go to a listener cast to QualityController.
 */
package app.net;

import android.support.v4.util.Pools;
import android.util.SparseArray;

import app.streaming.session.QualityController;
import app.streaming.session.StreamStatistics;

import com.gartaren.remotrcloud.io.RMAPMessage;

import common.stats.RttEstimator;
import app.util.Log;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.CompositeByteBuf;
import io.netty.buffer.PooledByteBufAllocator;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * Reassembles chunked image and audio messages into whole frames and delivers them
 * in sequence order.
 * <p>
 * Missing chunks of image frames are requested again with NACK messages; frames that
 * stay incomplete or arrive too late are dropped.
 * </p>
 */
public class FrameReorderDecoder extends MessageToMessageDecoder implements JitterController {

    /**
     * Used only as the capacity of the FrameEntry pool, not as a limit on how many frames a buffer
     * holds.
     */
    private static final int BUFFER_MAX_FRAMES = 100;

    /**
     * One frame being reassembled: its chunk messages indexed by chunk number, plus the timing and
     * counters that drive NACKs, drops and bitrate reports. Entries are reused through entryPool,
     * so decode resets the fields when it takes one.
     */
    private class FrameEntry {
        public int sequenceNumber;
        public int totalChunks;
        public RMAPMessage.MessageType type;

        public int duplicateChunks;
        /**
         * NACKs still allowed for this frame; once this reaches 0, the frame waits at most 1.5
         * times the RTT estimate after its last NACK before it is dropped.
         */
        public int nackRetries = 3;
        public long lastChunkTime;
        /**
         * 0 means no NACK has been sent yet, so the NACK timer measures from the last chunk
         * instead.
         */
        public long lastNackTime = 0;

        /**
         * Grows by the number of chunk indexes listed in each NACK, so a chunk requested twice
         * counts twice in the expected total sent to updateBitrate.
         */
        public int missingCount = 0;

        /**
         * Indexed by chunk number; the array may be longer than totalChunks when a pooled entry
         * keeps a larger array from an earlier frame.
         */
        public RMAPMessage[] chunks;
        public long arrivalTime;
        /**
         * Stays -1 until the last missing chunk arrives.
         */
        public long completedTime = -1;

        /**
         * Number of received chunks
         */
        public int size = 0;

        public FrameEntry() {
        }

        /**
         * Joins the data of all chunks into the first chunk's message and returns it.
         */
        public RMAPMessage build() {
            // The first chunk's message becomes the carrier of the whole frame and keeps its
            // header fields.
            RMAPMessage mainFrameMessage = chunks[0];

            if (size > 1) {
                // Chunk payloads are joined in chunk index order without copying; addComponent
                // with true advances the writer index, so the added bytes become readable.
                final CompositeByteBuf data = PooledByteBufAllocator.DEFAULT
                        .compositeBuffer(size);

                // Relies on slots 0 to size-1 all being filled, which holds because drainFrames
                // builds only when size equals totalChunks.
                for (int i = 0; i < size; i++) {
                    RMAPMessage chunk = chunks[i];

                    if (chunk.getData() != null) {
                        data.addComponent(true, chunk.getData());
                        // The data is detached before recycling, so the payload, now a component
                        // of the composite, stays with the built frame.
                        chunk.setData(null);
                    }

                    // Chunk 0 goes back to the caller, so only the other chunks are recycled.
                    if (i != 0) {
                        chunk.recycle();
                    }
                    chunks[i] = null;
                }

                size = 0;

                mainFrameMessage.setData(data);
            } else {
                // A single-chunk frame is handed out as it is; clearing the slot keeps clear()
                // from recycling the delivered message.
                chunks[0] = null;
                size = 0;
            }

            return mainFrameMessage;
        }

        /**
         * Recycles the stored chunks and resets the counters
         */
        public void clear() {

            // Recycles chunks still held, as in dropped frames; for built frames build() has
            // already nulled the slots.
            if (chunks != null) {
                for (int i = 0; i < chunks.length; i++) {
                    if (chunks[i] != null) {
                        chunks[i].recycle();
                        chunks[i] = null;
                    }
                }

            }

            // Timing fields are not reset here; decode sets them when it takes an entry from the
            // pool.
            size = 0;
            duplicateChunks = 0;
            totalChunks = 0;
            missingCount = 0;
        }
    }

    /**
     * Buffered frames keyed by sequence number; SparseArray keeps keys in ascending numeric order,
     * and the index-based scans in drainFrames walk them in that order.
     */
    private class FrameBuffer extends SparseArray<FrameEntry> {

        /**
         * -1 means nothing has been released yet; sequenceDelta then treats every sequence as the
         * next one.
         */
        public int lastPlayedSeq = -1;
        /**
         * Running count of frames skipped over when a later frame was released.
         */
        public long lostFrames = 0;

        public FrameBuffer(RMAPMessage.MessageType videoType) {
        }
    }

    /**
     * Returns null for any other type; decode calls this only after filtering to IMAGE and AUDIO.
     */
    private FrameBuffer getBuffer(RMAPMessage.MessageType type) {
        if (type == RMAPMessage.MessageType.IMAGE) {
            return videoBuffer;
        } else if (type == RMAPMessage.MessageType.AUDIO) {
            return audioBuffer;
        } else {
            return null;
        }
    }

    /**
     * closed is set by channelInactive or handlerRemoved and makes any later initialize do
     * nothing.
     */
    public boolean closed = false;
    public boolean initialized = false;

    public final MessageSender sender;
    public final StreamStatistics stats = StreamStatistics.getInstance();
    public final RttEstimator rttEstimator = new RttEstimator();

    public FrameStatsListener listener;

    public FrameBuffer videoBuffer;
    /**
     * Total chunk count of the last video entry examined; used as the expected count for each lost
     * frame reported to onSample.
     */
    public int videoChunkCount = 0;

    public FrameBuffer audioBuffer;
    public int audioChunkCount = 0;

    /**
     * Recycled FrameEntry objects, shared by the video and audio buffers.
     */
    public Pools.SimplePool<FrameEntry> entryPool;

    /**
     * reading is true between channelRead and channelReadComplete, and lastReadTime is when the
     * last read batch finished; both set the idle timer's delay.
     */
    public ScheduledFuture<?> readerIdleTimeout;
    public long lastReadTime;
    public boolean reading;
    /**
     * Scratch lists of sequence numbers to remove after a drain scan, shared by the video and
     * audio passes; the counts are reset at the start of each pass.
     */
    public int[] droppedSeqs;
    public int[] releasedSeqs;
    public int releasedCount = 0;
    public int droppedCount = 0;

    public FrameReorderDecoder(FrameStatsListener listener, MessageSender sender) {
        this.entryPool = new Pools.SimplePool<>(BUFFER_MAX_FRAMES);
        this.videoBuffer = new FrameBuffer(RMAPMessage.MessageType.IMAGE);
        this.audioBuffer = new FrameBuffer(RMAPMessage.MessageType.AUDIO);
        this.droppedSeqs = new int[65536];
        this.releasedSeqs = new int[65536];
        this.listener = listener;
        this.sender = sender;

        // Seeds the estimator with a 16 ms sample; later samples come only from setTargetDelay.
        rttEstimator.setWindowSize(30);
        rttEstimator.addSample(16);
    }

    /**
     * Re-arms itself about every 16 ms while the channel is open, and drains the buffers when no
     * read batch has finished in the last 16 ms, so waiting frames, NACKs and drops move forward
     * even when no packets arrive.
     */
    private final class ReaderIdleTask implements Runnable {

        public final ChannelHandlerContext ctx;

        public ReaderIdleTask(ChannelHandlerContext ctx) {
            this.ctx = ctx;
        }

        @Override
        public void run() {
            if (!ctx.channel().isOpen()) {
                return;
            }

            // While a read batch is in progress, the full 16 ms is waited again; otherwise the
            // wait is what remains of 16 ms since the last finished read, e.g. a read 10 ms ago
            // gives 6 ms.
            long currentTime = System.currentTimeMillis();
            long nextDelay = 16;
            if (!reading) {
                nextDelay -= currentTime - lastReadTime;
            }

            if (nextDelay <= 0) {
                // Reader is idle - set a new timeout and drain the buffers.
                readerIdleTimeout = ctx.executor().schedule(this, 16, TimeUnit.MILLISECONDS);

                // The next run is scheduled before draining, so an exception from drainFrames,
                // passed up the pipeline, does not stop the timer.
                try {
                    drainFrames(ctx, true);
                } catch (Throwable t) {
                    ctx.fireExceptionCaught(t);
                }
            } else {
                // Read occurred before the timeout - set a new timeout with shorter delay.
                readerIdleTimeout = ctx.executor().schedule(this, nextDelay, TimeUnit.MILLISECONDS);
            }
        }
    }

    /**
     * Go through the frame buffers and deliver the reassembled frames
     * that are in order.
     */
    public final void drainFrames(ChannelHandlerContext ctx, boolean idle) {

        {
            // Drain video from out of order buffer

            FrameBuffer vBuff = this.videoBuffer;
            // The size is read once, and entries are removed only after the scan, so the indexes
            // stay valid during it.
            int bufferSize = vBuff.size();

            FrameEntry entry;
            long currentTime;
            int lastPlayedSeq = vBuff.lastPlayedSeq;
            droppedCount = 0;
            releasedCount = 0;

            double rttEstimate = -1;

            // persisting means an earlier incomplete frame in this scan is still awaited;
            // wasDropped means a frame was dropped since the last release in this scan. Together
            // they decide whether a gap before a complete frame may be skipped.
            boolean persisting = false;
            boolean wasDropped = false;
            for (int i = 0; i < bufferSize; i++) {
                entry = vBuff.valueAt(i);

                // Entries at or before the last released sequence are removed after the scan.
                int sequenceDelta = sequenceDelta(entry.sequenceNumber, vBuff.lastPlayedSeq);
                if (sequenceDelta <= 0) {
                    // too old, mark for dropping
                    droppedSeqs[droppedCount++] = entry.sequenceNumber;
                    continue;
                }


                videoChunkCount = entry.totalChunks;

                int seq = entry.sequenceNumber;

                // A frame is complete once every chunk index has arrived.
                if (entry.size > 0 && entry.size == entry.totalChunks) {

                    long completeTime = System.currentTimeMillis();

                    RMAPMessage chunk0;
                    if (entry.chunks.length<=0) {
                        chunk0 = null;
                    } else {
                        chunk0 = entry.chunks[0];
                    }

                    ByteBuf frameData = chunk0.getData();
                    boolean keyFrame = false;

                    // Key-frame test on a fixed byte pattern at offsets 74 to 77 of the first
                    // chunk; a first chunk of 77 bytes or fewer never counts as a key frame.
                    if (frameData.readableBytes() > 77) {
                        keyFrame = (frameData.getByte(74) == 0) &&
                                (frameData.getByte(75) == 0) &&
                                (frameData.getByte(76) == 1) &&
                                (frameData.getByte(77) == (byte) 101);
                    }

                    // A gap exists when this frame does not directly follow the last released one.
                    if (entry.sequenceNumber != vBuff.lastPlayedSeq && sequenceDelta(entry.sequenceNumber, vBuff.lastPlayedSeq) != 1) {
                        // The gap is given up when it is larger than the number of entries before
                        // this one, when this is a key frame, when a frame was dropped since the
                        // last release, or when no earlier incomplete frame is still awaited.
                        // Example: with 10 last released, incomplete 11 waiting at index 0 and
                        // complete 12 at index 1, the gap of 1 is not > 1, so 12 waits. If 11 is
                        // absent, 12 sits at index 0, persisting is false, and 11 counts as lost.
                        if ((sequenceDelta(entry.sequenceNumber, vBuff.lastPlayedSeq) - 1) > i || keyFrame || wasDropped || !persisting) {
                            // the previous frames are given up, count them as lost
                            vBuff.lostFrames += sequenceDelta(entry.sequenceNumber, vBuff.lastPlayedSeq) - 1;

                            Log.builder("Frame ").append(entry.sequenceNumber).append(" ready - previous ")
                                    .append(entry.sequenceNumber - vBuff.lastPlayedSeq - 1).append(" frames missing").toString();

                            String lostFramesText = "Lost frames " + vBuff.lostFrames;
                            if (listener != null) {
                                // Each skipped frame is reported as one sample with 0 received
                                // chunks.
                                for (int j = 0; j < (sequenceDelta(entry.sequenceNumber, vBuff.lastPlayedSeq) - 1); j++) {
                                    ((QualityController) listener).onSample(0, videoChunkCount, entry.completedTime - entry.arrivalTime);
                                }

                                // Skipping frames in front of a non-key image frame makes the
                                // controller request a key frame.
                                if (!keyFrame && entry.type == RMAPMessage.MessageType.IMAGE) {
                                    QualityController controller = (QualityController) listener;
                                    controller.keyframeRequested = true;
                                    controller.markForKeyframeRequest();
                                }
                            }
                        } else {
                            //wait for it for a little while
                            continue;
                        }
                    }



                    // Report received and expected chunk counts
                    ((QualityController) listener).updateBitrate(
                            entry.size + entry.duplicateChunks,
                            entry.totalChunks + entry.missingCount
                    );
                    // Updated before later entries are checked, so a run of complete consecutive
                    // frames is released in one pass.
                    vBuff.lastPlayedSeq = seq;

                    // build() nulls the chunk slots, so the later clear() only resets counters.
                    RMAPMessage message = entry.build();

                    if (RMAPMessage.MessageType.IMAGE == message.getType()) {
                        stats.onFrameReceived();
                    }


                    ctx.fireChannelRead(message);

                    releasedSeqs[releasedCount++] = entry.sequenceNumber;
                    // A release starts a new gap decision for the frames after it.
                    persisting = false;
                    wasDropped = false;
                } else {
                    // frame is incomplete
                    currentTime = System.currentTimeMillis();

                    //If we haven't received all chunks request the remaining ones
                    if (entry.nackRetries > 0) {

                        // Measured from the later of the last NACK and the last chunk, so a frame
                        // that is still receiving chunks is not NACKed.
                        long elapsedSinceNackSentOrFirstReceive = currentTime - Math.max(entry.lastNackTime, entry.lastChunkTime);

                        double threshold;
                        // An entry with no chunk yet and no NACK sent gets a 0 ms threshold.
                        if (entry.size == 0 && entry.nackRetries == 3) {
                            // Nothing received yet for this frame: request it right away
                            threshold = 0;
                        } else {
                            // The estimate is read at most once per drain pass and then reused.
                            if (rttEstimate < 0) rttEstimate = rttEstimator.getEstimate();
                            threshold = 1.5 * rttEstimate;
                        }
                        // Non-zero thresholds are clamped to 16..200 ms; e.g. an estimate of 40
                        // gives 60, while 200 gives 300, which becomes 200.
                        if (threshold != 0) {
                            threshold = Math.min(200, Math.max(16, threshold));
                        }
                        if (elapsedSinceNackSentOrFirstReceive > threshold) {
                            // Capacity for one type byte, a 2-byte sequence number and a 2-byte
                            // index per chunk; e.g. 5 chunks with chunks 1 and 3 missing writes 7
                            // of the 13 bytes.
                            ByteBuf buf = PooledByteBufAllocator.DEFAULT
                                    .buffer(entry.totalChunks * 2 + 1 + 2);

                            // The NACK uses channel 0 and version 1, and its payload holds the
                            // frame type, the sequence number and each missing chunk index, all
                            // little-endian.
                            RMAPMessage nacks = RMAPMessage.obtain();
                            nacks.setType(RMAPMessage.MessageType.NACK);
                            nacks.setChannel(0);
                            nacks.setVersion(1);

                            buf.writeByte(entry.type.getValue());
                            buf.writeShortLE(entry.sequenceNumber);
                            for (int j = 0; j < entry.totalChunks; j++) {
                                // A null slot means that chunk has not arrived.
                                if (entry.chunks[j] == null) {
                                    buf.writeShortLE(j);
                                    entry.missingCount++;
                                }
                            }
                            nacks.setData(buf);

                            String nackText = "Sending nacks (" + (3 - entry.nackRetries) + ") for " + entry.sequenceNumber + " (" + entry.size + "/" + entry.totalChunks + ") ";
                            sender.send(nacks);

                            // Starting from the 3 set in decode, a frame gets at most three NACKs.
                            entry.nackRetries--;

                            entry.lastNackTime = currentTime;
                        }
                    } else {
                        // No retries left: drop the frame once it waited too long since the last NACK
                        long elapsedSinceNack = currentTime - entry.lastNackTime;
                        // The drop deadline is 1.5 times the RTT estimate, without the 16..200 ms
                        // clamp.
                        if (rttEstimate < 0) rttEstimate = rttEstimator.getEstimate();
                        if (elapsedSinceNack > 1.5 * rttEstimate) {
                            ((QualityController) listener).updateBitrate(
                                    entry.size + entry.duplicateChunks,
                                    entry.totalChunks + entry.missingCount
                            );
                            // The dropped frame stays in the buffer until the removal loop below;
                            // wasDropped lets the next complete frame skip its gap at once.
                            droppedSeqs[droppedCount++] = entry.sequenceNumber;
                            wasDropped = true;
                            continue;
                        }
                    }

                    // Any incomplete frame not dropped here, whether or not a NACK went out, holds
                    // back later complete frames in this pass.
                    persisting = true;
                }
            }

            // Released entries are removed from the buffer and returned to the pool after clear().
            for (int i = releasedCount - 1; i >= 0; i--) {
                entry = vBuff.get(releasedSeqs[i]);
                entry.clear();
                entryPool.release(entry);
                vBuff.remove(releasedSeqs[i]);
            }
            releasedCount = 0;

            if (droppedCount > 0) {
                Log.builder("Dropped ").append(droppedCount).append(" frames").toString();
            }


            // Dropped entries still hold their chunks, which clear() recycles.
            for (int i = droppedCount - 1; i >= 0; i--) {
                entry = vBuff.get(droppedSeqs[i]);
                Log.builder("Dropping ").append(droppedSeqs[i]).toString();
                entry.clear();
                entryPool.release(entry);
                vBuff.remove(droppedSeqs[i]);
            }
            droppedCount = 0;
        }

        {
            // Drain audio from out of order buffer
            FrameBuffer vBuff = this.audioBuffer;
            int bufferSize = vBuff.size();

            FrameEntry entry;

            droppedCount = 0;
            releasedCount = 0;
            // At most one audio frame is released per drain: the newest complete one.
            boolean released = false;

            if (bufferSize != 0) {
                // go through ordered audio frame buffer, newest first
                for (int i = bufferSize - 1; i >= 0; i--) {
                    entry = vBuff.valueAt(i);

                    // Before any release, entries not older than the last released sequence are
                    // candidates; incomplete ones are kept, and audio never gets NACKs.
                    if (!released && sequenceDelta(entry.sequenceNumber, vBuff.lastPlayedSeq) >= 0) {

                        audioChunkCount = entry.totalChunks;
                        if (entry.size > 0 && entry.size == entry.totalChunks) {

                            if (entry.sequenceNumber != vBuff.lastPlayedSeq && sequenceDelta(entry.sequenceNumber, vBuff.lastPlayedSeq) != 1) {
                                vBuff.lostFrames += sequenceDelta(entry.sequenceNumber, vBuff.lastPlayedSeq) - 1;
                                Log.builder("Audio frame ").append(entry.sequenceNumber).append(" ready - previous ")
                                        .append(entry.sequenceNumber - vBuff.lastPlayedSeq - 1).append(" frames missing").toString();

                                String lostFramesText = "Lost audio frames " + vBuff.lostFrames;

                                if (listener != null) {
                                    for (int j = 0; j < (sequenceDelta(entry.sequenceNumber, vBuff.lastPlayedSeq) - 1); j++) {
                                        ((QualityController) listener).onSample(0, audioChunkCount, entry.completedTime - entry.arrivalTime);
                                    }

                                }
                            }

                            // Report received and expected chunk counts
                            ((QualityController) listener).updateBitrate(
                                    entry.size + entry.duplicateChunks,
                                    entry.totalChunks + entry.missingCount
                            );

                            vBuff.lastPlayedSeq = entry.sequenceNumber;
                            ctx.fireChannelRead(entry.build());
                            releasedSeqs[releasedCount++] = entry.sequenceNumber;
                            released = true;
                        }

                    } else {
                        // older than a released frame, or too old

                        ((QualityController) listener).updateBitrate(
                                entry.size,
                                entry.totalChunks
                        );
                        // Dropped audio is reported with its received and total chunks, without
                        // duplicates or NACK counts.
                        droppedSeqs[droppedCount++] = entry.sequenceNumber;
                    }
                }

                //recycle used entries
                for (int i = releasedCount - 1; i >= 0; i--) {
                    entry = vBuff.get(releasedSeqs[i]);
                    entry.clear();
                    entryPool.release(entry);
                    vBuff.remove(releasedSeqs[i]);
                }
                releasedCount = 0;


                if (droppedCount > 0) {
                    Log.builder("Dropped ").append(droppedCount).append(" audio frames").toString();
                }

                for (int i = droppedCount - 1; i >= 0; i--) {
                    entry = vBuff.get(droppedSeqs[i]);
                    Log.builder("Dropping audio ").append(droppedSeqs[i]).toString();
                    entry.clear();
                    entryPool.release(entry);
                    vBuff.remove(droppedSeqs[i]);
                }
                droppedCount = 0;
            }


        }


    }

    /**
     * Starts the idle timer only once, and never after close; called from channelActive,
     * channelRegistered and handlerAdded, whichever first finds the channel ready.
     */
    public final void initialize(final ChannelHandlerContext ctx) {
        if (!initialized && !closed) {
            lastReadTime = System.currentTimeMillis();
            readerIdleTimeout = ctx.executor().schedule(new ReaderIdleTask(ctx),
                    16,
                    TimeUnit.MILLISECONDS);
            initialized = true;
        }
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        initialize(ctx);
        ctx.fireChannelActive();
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        // cancel(false) does not interrupt a timer run already in progress.
        closed = true;
        if (readerIdleTimeout != null) {
            readerIdleTimeout.cancel(false);
            readerIdleTimeout = null;
        }
        ctx.fireChannelInactive();
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // Marks a read batch in progress so the idle task keeps waiting; channelReadComplete
        // clears the mark.
        reading = true;

        // MessageToMessageDecoder hands the message to decode.
        super.channelRead(ctx, msg);

    }

    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
        if (reading) {
            // Idle time is measured from the end of the last read batch.
            lastReadTime = System.currentTimeMillis();
            reading = false;
        }
        ctx.fireChannelReadComplete();
    }

    @Override
    public void channelRegistered(ChannelHandlerContext ctx) throws Exception {
        // Initializes here only if the channel is already active, since channelActive may not fire
        // again.
        if (ctx.channel().isActive()) {
            initialize(ctx);
        }
        ctx.fireChannelRegistered();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void decode(ChannelHandlerContext ctx, Object msg, List out) throws Exception {
        RMAPMessage incomingMessage = (RMAPMessage) msg;
        RMAPMessage.MessageType type = incomingMessage.getType();

        // Other message types skip reassembly but still trigger a drain.
        if (type != RMAPMessage.MessageType.AUDIO && type != RMAPMessage.MessageType.IMAGE) {
            //only handling the above deliver immediately and drain frames
            ctx.fireChannelRead(msg);
            drainFrames(ctx, false);
            return;
        }

        // The chunk count travels in the version field and the chunk index in the channel field;
        // the index must lie in 0..count-1.
        int chunkCount = incomingMessage.getVersion();
        int incomingChunk = incomingMessage.getChannel();
        if (chunkCount <= 0 || incomingChunk < 0 || incomingChunk >= chunkCount) {
            Log.builder("Dropping frame ").append(type).append(" ").append(incomingMessage.getSequenceNumber())
                    .append(" .").append(incomingChunk).append("/").append(chunkCount)
                    .append(" - invalid chunk").toString();

            incomingMessage.recycle();
            drainFrames(ctx, false);
            return;
        }

        FrameBuffer buffer = getBuffer(type);

        int incomingSeq = incomingMessage.getSequenceNumber();

        // Frames at or before the last released sequence are discarded.
        int order = sequenceDelta(incomingSeq, buffer.lastPlayedSeq);
        if (order <= 0) {
            //drop the frame because we got it too late
            Log.builder("Dropping frame ").append(type).append(" ").append(incomingSeq).append(" ")
                    .append(buffer.lastPlayedSeq).append(" .").append(incomingMessage.getChannel()).append("/")
                    .append(incomingMessage.getVersion()).append(" - too old").toString();

            incomingMessage.recycle();
            drainFrames(ctx, false);
            return;
        }

        FrameEntry entry = buffer.get(incomingSeq);
        long currentTime = System.currentTimeMillis();

        // A new entry comes from the pool when one is free; its timing, retry and counter fields
        // are reset here because clear() does not reset timing.
        if (entry == null) {
            entry = entryPool.acquire();
            if (entry == null) {
                entry = new FrameEntry();
            } else {
                entry.clear();
            }
            entry.arrivalTime = currentTime;
            entry.lastChunkTime = entry.arrivalTime;
            entry.completedTime = -1;
            entry.nackRetries = 3;
            entry.lastNackTime = 0;
            entry.missingCount = 0;

            buffer.put(incomingSeq, entry);
        }

        // All chunks of a frame must agree on the count; a conflicting chunk is discarded, and the
        // entry is kept.
        if (entry.totalChunks != 0 && entry.totalChunks != chunkCount) {
            Log.builder("Dropping frame ").append(type).append(" ").append(incomingSeq)
                    .append(" .").append(incomingChunk).append("/").append(chunkCount)
                    .append(" - chunk count mismatch").toString();

            incomingMessage.recycle();
            drainFrames(ctx, false);
            return;
        }

        entry.lastChunkTime = currentTime;

        // The array is replaced only when it is too small, so a pooled entry may keep a longer
        // one.
        if (entry.chunks == null || incomingMessage.getVersion() > entry.chunks.length) {
            entry.chunks = new RMAPMessage[incomingMessage.getVersion()];
        }

        int chunkIndex = incomingMessage.getChannel();

        // Duplicates are counted and later reported to updateBitrate as received chunks.
        if (entry.chunks[chunkIndex] != null) {
            //dup received - drop
            Log.builder("Chunk already exists ").append(incomingMessage.getSequenceNumber()).append(" chunk ")
                    .append(incomingMessage.getChannel()).toString();
            incomingMessage.recycle();
            entry.duplicateChunks++;
        } else {
            //place chunk
            entry.size++;
            // Repeats the count each chunk carries; after the mismatch check, every accepted chunk
            // carries the same value.
            entry.totalChunks = incomingMessage.getVersion();
            entry.sequenceNumber = incomingSeq;
            entry.type = incomingMessage.getType();
            entry.chunks[chunkIndex] = incomingMessage;
            if (entry.size == entry.totalChunks) {
                entry.completedTime = currentTime;
            }
        }

        drainFrames(ctx, false);
    }

    /**
     * Each positive delay is added as an RTT sample; zero and negative values are ignored.
     */
    @Override
    public void setTargetDelay(long millis) {
        if (millis > 0) {
            rttEstimator.addSample(millis);
        }
    }

    @Override
    public void handlerAdded(ChannelHandlerContext ctx) throws Exception {
        if (ctx.channel().isActive() && ctx.channel().isRegistered()) {
            // channelActive() and channelRegistered() event has been fired already which means this.channelActive() will
            // not be invoked. We have to initialize here instead.
            initialize(ctx);
        }
    }

    @Override
    public void handlerRemoved(ChannelHandlerContext ctx) throws Exception {
        // The same shutdown as channelInactive, but without firing an event.
        closed = true;
        if (readerIdleTimeout != null) {
            readerIdleTimeout.cancel(false);
            readerIdleTimeout = null;
        }

    }

    /**
     * Signed distance from b to a on a 16-bit wrapping counter; b == -1 (nothing released) makes
     * every a count as next. Example: a = 2, b = 65534 gives -65532, wrapped to 4; a = 65534, b =
     * 2 gives 65532, wrapped to -4.
     */
    public int sequenceDelta(int a, int b) {

        //First packet
        if (b == -1) {
            return 1;
        }

        // difference with 16-bit wrap-around
        int i = (a- b);

        if (i < -32768) {
            i = i + 65536;
        }
        if (i > 32768) {
            i = i - 65536;
        }
        return i;
    }
}
