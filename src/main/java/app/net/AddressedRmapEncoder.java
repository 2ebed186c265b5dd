/*
 * Turns each outgoing RMAPMessage into a byte buffer using the wrapped RmapFrameEncoder. It then
 * wraps that buffer in an addressed envelope aimed at the host and port fixed at construction, so
 * a datagram-style channel knows where to send it.
 */
package app.net;

import com.gartaren.remotrcloud.io.RMAPMessage;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.DefaultAddressedEnvelope;
import io.netty.handler.codec.MessageToMessageEncoder;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;

public class AddressedRmapEncoder extends MessageToMessageEncoder {

    private final RmapFrameEncoder encoder;
    private final InetSocketAddress address;

    public AddressedRmapEncoder( InetAddress address, int port, RmapFrameEncoder encoder ) {
        this.address = new InetSocketAddress(address,port);
        this.encoder = encoder;
    }

    @Override
    protected void encode(ChannelHandlerContext ctx, Object msg, List out) throws Exception {

        RMAPMessage rmap = (RMAPMessage)msg;

        // The size is exactly 13 bytes plus the payload's readable bytes: a 100-byte payload gives
        // 113 and a null payload gives 13. Initial and maximum capacity are equal, so the buffer
        // cannot grow past this size.
        int packetSize = 13 + (rmap.getData() == null?0:rmap.getData().readableBytes());
        ByteBuf buffer = ctx.alloc().buffer(packetSize, packetSize);
        encoder.encode(ctx, rmap, buffer);
        out.add(new DefaultAddressedEnvelope(buffer, address, null));
    }
}
