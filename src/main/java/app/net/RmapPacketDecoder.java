/*
 * Decodes one RMAPMessage from each received buffer, for transports where every buffer holds a
 * whole packet. The 13-byte header holds the four bytes R M A P, a type byte, little-endian
 * version and channel shorts, and an unsigned little-endian data size and sequence number.
 * Everything after the header is taken as the payload.
 */
package app.net;

import com.gartaren.remotrcloud.io.RMAPMessage;

import app.streaming.session.StreamStatistics;

import app.util.Log;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.util.List;

public class RmapPacketDecoder extends MessageToMessageDecoder {

    private StreamStatistics stats = StreamStatistics.getInstance();
    private int dataSize;

    @Override
    protected void decode(ChannelHandlerContext ctx, Object msg, List out) throws Exception {

        ByteBuf in = (ByteBuf)msg;

        byte r = in.readByte();
        // A packet whose magic does not match produces no message and is dropped.
        if( r != 'R' ) {
            Log.d("Test RMAP R != ", r);
            return;
        }
        byte m = in.readByte();
        if( m != 'M' ) {
            Log.d("Test RMAP M != ", m);
            return;
        }
        byte a = in.readByte();
        if( a != 'A' ) {
            Log.d("Test RMAP A != ", a);
            return;
        }
        byte p = in.readByte();
        if( p != 'P' ) {
            Log.d("Test RMAP P != ", p);
            return;
        }

        RMAPMessage rmap = RMAPMessage.obtain();
        rmap.setType(RMAPMessage.MessageType.fromValue(in.readByte()));
        rmap.setVersion(in.readShortLE());
        rmap.setChannel(in.readShortLE());
        dataSize = in.readUnsignedShortLE();
        rmap.setSequenceNumber(in.readUnsignedShortLE());

        // The data size only decides whether a payload exists; the payload's length is whatever
        // bytes remain in the buffer.
        if( dataSize > 0 ) {
            // the rest of the packet is the payload
            int readableBytes = in.readableBytes();
            stats.recordBytesRead(readableBytes);
            // The retained slice shares memory with the received buffer and keeps it alive after
            // the decoder releases its input, until the message's data is released.
            rmap.setData(in.readRetainedSlice(readableBytes));
        } else {
            rmap.setData((ByteBuf)null);
        }
        out.add(rmap);
    }
}
