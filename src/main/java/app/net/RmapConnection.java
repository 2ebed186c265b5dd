/*
 * Owns one TCP connection to a fixed address and port. start configures a Netty NIO bootstrap and
 * connects asynchronously. ConnectListener and CloseListener report outcomes by posting
 * ConnectionEvent ordinals to a Handler on the main looper, and dispatchMessage turns them into
 * ConnectionCallback calls. Outgoing messages are written through deliver, and incoming ones are
 * handled by pipelineHandler.
 */
package app.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gartaren.remotrcloud.io.RMAPMessage;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.net.InetAddress;

public class RmapConnection implements MessageConsumer, ClientHandler.ErrorListener {

    public final InetAddress address;
    public final ClientHandler pipelineHandler;
    public EventLoopGroup eventLoopGroup;
    /**
     * The handler is bound to the main looper, so ConnectionCallback methods always run on the
     * main thread whichever thread posts the event.
     */
    final Handler handler;
    private final int port;
    private final ConnectionCallback callback;
    public ChannelFuture connectFuture;
    /**
     * Set by ConnectListener on success and cleared by onError; CloseListener reports a close only
     * while this is true.
     */
    public boolean connected;

    public JitterController latencyListener;

    public RmapConnection( InetAddress address, int port, MessageDispatcher session, ConnectionCallback callback ) {

        this.handler = new Handler(Looper.getMainLooper(), new HandlerCallback(this));

        this.address = address;
        this.port = port;
        this.callback = callback;
        this.pipelineHandler = new ClientHandler(session, this);
    }

    @Override
    public void onError(Throwable cause) {
        handler.sendMessage(handler.obtainMessage(ConnectionEvent.BROKEN_CONNECTION.ordinal()));
        connected = false;
    }

    /**
     * Events travel as Message.what ordinals, so the order of these constants is part of the
     * encoding shared by the posters and dispatchMessage.
     */
    public enum ConnectionEvent {
        UNKNOWN,
        CONNECTED,
        CONNECTION_FAILED,
        BROKEN_CONNECTION
    }

    public boolean dispatchMessage(Message msg) {

        ConnectionEvent msgType = ConnectionEvent.UNKNOWN;
        // An unexpected what value falls back to UNKNOWN, which the switch ignores; the message is
        // still reported as handled.
        if( msg.what >= 0 && msg.what < ConnectionEvent.values().length ) {
            msgType = ConnectionEvent.values()[msg.what];
        }
        switch (msgType) {
            case CONNECTED:
                callback.onConnected((InetAddress)msg.obj);
                break;
            case CONNECTION_FAILED:
                callback.onConnectionFailed();
                break;
            case BROKEN_CONNECTION:
                callback.onConnectionBroken();
                break;
        }
        return true;
    }

    /**
     * Returns before the connection is made; the outcome arrives later through ConnectListener.
     */
    public boolean start() throws InterruptedException {

        eventLoopGroup = new NioEventLoopGroup();
        Bootstrap bootstrap = new Bootstrap();
        bootstrap.group(eventLoopGroup);
        bootstrap.channel(NioSocketChannel.class);
        bootstrap.option(ChannelOption.TCP_NODELAY, true);



        bootstrap.option(ChannelOption.SO_TIMEOUT, 20000);
        // A connect that has not completed within 10 seconds fails its future, which
        // ConnectListener reports as CONNECTION_FAILED.
        bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 10000);
        bootstrap.option(ChannelOption.SO_KEEPALIVE, false); //KEEP ALIVE
        bootstrap.handler( new PipelineInitializer(this) );

        final String msg = "Connecting " + address + "...";
        ChannelFuture future = bootstrap.connect(address, port).addListener(new ConnectListener(this));
        return false;
    }

    @Override
    public void deliver(RMAPMessage msg) {

        // Messages passed in before the connect has completed are dropped, because connectFuture
        // is still null.
        if( connectFuture != null && connectFuture.channel() != null ) {
            connectFuture.channel().writeAndFlush(msg);
        }
    }
}
