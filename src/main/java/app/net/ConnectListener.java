/*
 * Completes the asynchronous connect started by RmapConnection.start. It stores the future on the
 * connection, then posts CONNECTION_FAILED or CONNECTED with the target address to the
 * connection's main-looper handler, which forwards the event to the ConnectionCallback.
 */
package app.net;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

public class ConnectListener implements ChannelFutureListener {

    final RmapConnection connection;

    public ConnectListener( RmapConnection connection ) {
        this.connection = connection;
    }

    @Override
    public void operationComplete(ChannelFuture future) throws Exception {

        // deliver writes through this future's channel, so messages can only be sent once the
        // future is stored here.
        connection.connectFuture = future;

        if (connection.connectFuture.isCancelled()) {
            connection.handler.sendMessage(connection.handler.obtainMessage(RmapConnection.ConnectionEvent.CONNECTION_FAILED.ordinal(), connection.address));
        } else if (!connection.connectFuture.isSuccess()) {
            Throwable throwable = connection.connectFuture.cause();
            connection.handler.sendMessage(connection.handler.obtainMessage(RmapConnection.ConnectionEvent.CONNECTION_FAILED.ordinal(), connection.address));
        } else {
            // The close listener is registered before connected is set, so a later close can be
            // reported as a broken connection.
            connection.connectFuture.channel().closeFuture().addListener(new CloseListener(this));
            connection.handler.sendMessage(connection.handler.obtainMessage(RmapConnection.ConnectionEvent.CONNECTED.ordinal(), connection.address));
            connection.connected = true;
        }
    }
}
