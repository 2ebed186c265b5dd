/*
 * Handles completion of a Netty connect attempt for a UdpConnection. On cancel or failure it posts
 * CONNECTION_FAILED with the address to the connection's handler. On success it attaches a close
 * listener, restarts the heartbeat timer, resets the reconnect count and marks the connection as
 * connected.
 */
package app.net;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.util.Timer;

public class ConnectListener2 implements ChannelFutureListener {
    public final UdpConnection udpConnection;

    public ConnectListener2(UdpConnection ucon) {
        this.udpConnection = ucon;
    }

    @Override
    public void operationComplete(ChannelFuture future) throws Exception {
        // Stored first so the branches below and the close listener see the current future.
        this.udpConnection.channelFuture = future;
        if (this.udpConnection.channelFuture.isCancelled()) {
            this.udpConnection.handler.sendMessage(this.udpConnection.handler.obtainMessage(UdpConnection.ConnectionState.CONNECTION_FAILED.ordinal(), this.udpConnection.address));
        } else if (!this.udpConnection.channelFuture.isSuccess()) {
            this.udpConnection.channelFuture.cause();
            this.udpConnection.handler.sendMessage(this.udpConnection.handler.obtainMessage(UdpConnection.ConnectionState.CONNECTION_FAILED.ordinal(), this.udpConnection.address));
        } else {
            this.udpConnection.channelFuture.channel().closeFuture().addListener(new ConnectionCloseListener(this));
            // A cancelled java.util.Timer cannot schedule again, so a new Timer replaces it.
            if (this.udpConnection.timer != null) {
                this.udpConnection.timer.cancel();
            }
            this.udpConnection.reconnectCount = 0;
            UdpConnection.setTimer(this.udpConnection, new Timer());
            // Heartbeat runs immediately and then every 100 ms.
            this.udpConnection.timer.scheduleAtFixedRate(this.udpConnection.heartbeatTask, 0L, 100L);
            // Set last. ConnectionCloseListener posts BROKEN_CONNECTION only while this is true.
            this.udpConnection.connected = true;
        }
    }
}
