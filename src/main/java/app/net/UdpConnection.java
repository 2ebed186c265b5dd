/*
 * Manages a UDP link to the streamer over Netty: start binds a datagram channel on a fresh event
 * loop group, and deliver writes outgoing messages to it. Errors from the ClientHandler are posted
 * as state codes to a main-thread Handler. The FrameReorderDecoder built in the constructor
 * receives target-delay changes through the JitterController interface.
 */
package app.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gartaren.remotrcloud.io.RMAPMessage;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.PooledByteBufAllocator;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.FixedRecvByteBufAllocator;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioDatagramChannel;

import java.net.InetAddress;
import java.util.Timer;
import java.util.TimerTask;

public class UdpConnection implements MessageConsumer, ClientHandler.ErrorListener, JitterController {
	public enum ConnectionState {
		UNKNOWN, CONNECTED, CONNECTION_FAILED, BROKEN_CONNECTION
	}

	public final FrameReorderDecoder retransmitter;
	public ChannelFuture channelFuture;
	public final InetAddress address;
	public ClientHandler processor;
	public final int port;

	public EventLoopGroup eventLoopGroup;
	public TimerTask heartbeatTask;
	public Timer timer;

	/**
	 * Bound to the main looper, so state messages posted from network threads are processed on the
	 * UI thread.
	 */
	public Handler handler = new Handler(Looper.getMainLooper(), new OuterHandlerCallback(this));
	public int reconnectCount = 0;

	public boolean connected;

	public UdpConnection(InetAddress address, int port, MessageDispatcher dispatcher, FrameStatsListener frameStats, MessageSender sender) {
		this.address = address;
		this.port = port;
		heartbeatTask = new HandshakeTask(this);
		processor = new ClientHandler(dispatcher, this);
		retransmitter = new FrameReorderDecoder(frameStats, sender);
	}

	// Stores the given timer on the connection and returns it.
	public static Timer setTimer(UdpConnection connection, Timer timer) {
		connection.timer = timer;
		return timer;
	}

	@Override
	public void onError(Throwable cause) {
		// The enum ordinal travels as Message.what; handleMessage maps such codes back to a state.
		handler.sendMessage(handler.obtainMessage(ConnectionState.BROKEN_CONNECTION.ordinal()));
		connected = false;
	}

	public boolean handleMessage(Message msg) {
		// Codes outside the enum's range fall back to UNKNOWN instead of throwing.
		ConnectionState state = msg.what >= 0 && msg.what < ConnectionState.values().length ? ConnectionState.values()[msg.what] : ConnectionState.UNKNOWN;

		switch(state){
			case CONNECTED:
				break;
		}
		
		// Returning true marks every message as handled.
		return true;
	}

	@Override
	public void setTargetDelay(long delay) {
		retransmitter.setTargetDelay(delay);
	}

	public boolean start() throws InterruptedException {
		eventLoopGroup = new NioEventLoopGroup();

		Bootstrap bootstrap = new Bootstrap();
		bootstrap.group(eventLoopGroup);
		bootstrap.channel(NioDatagramChannel.class);
		// 128 KiB socket send and receive buffers; each read gets a fixed 1500-byte buffer, so a
		// datagram larger than that is cut off.
		bootstrap.option(ChannelOption.SO_SNDBUF, 131072);
		bootstrap.option(ChannelOption.SO_RCVBUF, 131072);
		bootstrap.option(ChannelOption.ALLOCATOR, PooledByteBufAllocator.DEFAULT);
		bootstrap.option(ChannelOption.RCVBUF_ALLOCATOR, new FixedRecvByteBufAllocator(1500));

		bootstrap.handler(new UdpChannelInitializer(this));

		String host = "Connecting " + address + "...";
		// Binds any free local port: the streamer answers to the address the handshake came from
		// (behind NAT the port changes anyway), and one on this same machine holds its own port.
		// The bind is asynchronous: start returns false before the outcome is known, and
		// ConnectListener2 handles the result.
		bootstrap.bind(0).addListener(new ConnectListener2(this));
		return false;
	}

	@Override
	public void deliver(RMAPMessage message) {
		// Nothing is sent until channelFuture has been set, and null messages are dropped.
		if (channelFuture != null && channelFuture.channel() != null) {
			if(message != null) {
				channelFuture.channel().writeAndFlush(message);
			}
		}
	}
}
