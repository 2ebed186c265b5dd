/*
 * Packs client-to-streamer messages into RMAPMessage objects, each with a type and an optional
 * payload. Every payload comes from Netty's pooled allocator with its capacity fixed to the exact
 * size, so writing more than that would throw. Message types that carry no payload pass null.
 */
package app.net;

import com.gartaren.remotrcloud.io.RMAPMessage;
import com.gartaren.remotrcloud.io.RMAPMessage.MessageType;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.PooledByteBufAllocator;

/**
 * Builds the client's RMAP control and input messages (channel 0, version 1, like every other
 * message the client sends).
 */
public final class RmapMessages {

    /**
     * EVENT payload, 9 bytes: u8 InputEventType.value, then two little-endian i32 arguments.
     * Keys: a = Windows virtual-key code, b = Android key code. EVENT_MOUSE_MOVE: a, b = x, y
     * scaled to 0..1000. EVENT_MOUSE_MOVE_RELATIVE: a, b = dx, dy in pixels. Buttons and the
     * wheel: 0, 0.
     */
    public static final int EVENT_SIZE = 9;

    private RmapMessages() {
    }

    public static RMAPMessage create(InputEventType type) {
        return create(type, 0, 0);
    }

    public static RMAPMessage create(InputEventType type, int a, int b) {
        // Initial and maximum capacity are both 9, matching the 1 + 4 + 4 bytes written below.
        // Example: a relative move with dx 5 writes 05 00 00 00 after the type byte.
        ByteBuf data = PooledByteBufAllocator.DEFAULT.buffer(EVENT_SIZE, EVENT_SIZE);
        data.writeByte(type.value);
        // Little-endian, so -1 becomes FF FF FF FF and 256 becomes 00 01 00 00.
        data.writeIntLE(a);
        data.writeIntLE(b);
        return new RMAPMessage(MessageType.EVENT, 0, 1, data);
    }

    /** Tells the streamer that the client leaves: QUIT with no payload. */
    public static RMAPMessage disconnect() {
        return new RMAPMessage(MessageType.QUIT, 0, 1, null);
    }

    /** CHANGE_BITRATE, 1 byte: the bitrate in Mbps (3 to 15). */
    public static RMAPMessage setBitrate(int mbps) {
        ByteBuf data = PooledByteBufAllocator.DEFAULT.buffer(1, 1);
        // Only the low 8 bits of mbps are written; keeping to the 3 to 15 range is left to the
        // caller.
        data.writeByte(mbps);
        return new RMAPMessage(MessageType.CHANGE_BITRATE, 0, 1, data);
    }

    /** KEY_FRAME_REQUEST with no payload: the streamer answers with SPS, PPS and an IDR frame. */
    public static RMAPMessage requestKeyFrame() {
        return new RMAPMessage(MessageType.KEY_FRAME_REQUEST, 0, 1, null);
    }
}
