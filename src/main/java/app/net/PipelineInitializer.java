/*
 * Builds each new channel's pipeline. Outbound messages pass through RmapFrameEncoder, and inbound
 * bytes pass through RmapFrameDecoder, then PacketAggregator, then the connection's ClientHandler.
 * The inbound order matters because each stage consumes the type the previous stage produces.
 */
package app.net;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.SocketChannel;

public class PipelineInitializer extends ChannelInitializer {

    private final RmapConnection connection;

    public PipelineInitializer(RmapConnection nettyUDPConnection ) {
        this.connection = nettyUDPConnection;
    }

    @Override
    protected void initChannel(Channel ch) throws Exception {
        SocketChannel socketChannel = (SocketChannel)ch;

        socketChannel.pipeline().addLast( "encoder", new RmapFrameEncoder() );
        socketChannel.pipeline().addLast( "decoder", new RmapFrameDecoder() );
        socketChannel.pipeline().addLast( "aggregator", new PacketAggregator() );
        // This is the connection's single ClientHandler instance, so its dispatcher and error
        // listener see this channel's traffic.
        socketChannel.pipeline().addLast( "handler", connection.pipelineHandler );
    }
}
