/*
 * Writes each outgoing RMAPMessage as a fixed header and its payload: marker bytes, a type byte,
 * channel and version as little-endian shorts, and a little-endian payload length. It then adds
 * the written size to the shared send statistics.
 */
package app.net;

import app.streaming.session.StreamStatistics;

import com.gartaren.remotrcloud.io.RMAPMessage;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

/**
 * Handles encoding a packet containing an RMAPMessage (straight to a ByteBuf)
 */
public class RmapFrameEncoder extends MessageToByteEncoder<RMAPMessage> {

    public static final byte[] MAGIC = {0x52, 0x4D, 0x41, 0x50};
    public StreamStatistics stats = StreamStatistics.getInstance();

    public RmapFrameEncoder() {
        // Asks Netty for direct output buffers.
        super(true);
    }

    @Override
    public void encode(ChannelHandlerContext ctx, RMAPMessage msg, ByteBuf out) throws Exception {

        out.writeBytes(MAGIC);
        out.writeByte(msg.getType().value);
        out.writeShortLE(msg.getChannel());
        out.writeShortLE(msg.getVersion());

        int bytesSent;

        if (msg.getData() != null) {
            int dataLength = msg.getData().readableBytes();
            out.writeIntLE(dataLength);

            if (dataLength > 0) {
                out.writeBytes(msg.getData());
            }
            // 13 header bytes: 4 marker, 1 type, 2 channel, 2 version and 4 length.
            bytesSent = dataLength + 13;

        } else {
            out.writeIntLE(0);
            bytesSent =  13;
        }
        // The message is recycled here, so callers must not use it after writing.
        msg.recycle();
        stats.bytesSent += bytesSent;
    }

}
