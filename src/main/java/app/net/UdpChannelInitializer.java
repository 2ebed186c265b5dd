/*
 * Builds each new datagram channel's pipeline by adding four handlers in order: a datagram decoder
 * wrapping RmapPacketDecoder, the connection's retransmitter, an encoder that addresses RMAP
 * frames to the connection's address and port, and the connection's processor last.
 */
package app.net;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.nio.NioDatagramChannel;
import io.netty.handler.codec.DatagramPacketDecoder;

public class UdpChannelInitializer extends ChannelInitializer {
    public final UdpConnection connection;

    public UdpChannelInitializer(UdpConnection connection) {

        this.connection = connection;
    }

    @Override
    public void initChannel(Channel channel) throws Exception {

        ((NioDatagramChannel) channel).pipeline().addLast("udpDecoder", new DatagramPacketDecoder(new RmapPacketDecoder()));
        ((NioDatagramChannel) channel).pipeline().addLast("aggregator", connection.retransmitter);
        ((NioDatagramChannel) channel).pipeline().addLast("udpEncoder", new AddressedRmapEncoder(connection.address, connection.port, new RmapFrameEncoder()));
        ((NioDatagramChannel) channel).pipeline().addLast("handler", connection.processor);
    }
}
