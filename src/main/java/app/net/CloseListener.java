/*
 * Watches a connected channel's close future. If the connection still counts as connected when the
 * channel closes, it posts BROKEN_CONNECTION to the connection's main-looper handler.
 */
package app.net;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

public class CloseListener implements ChannelFutureListener {

    private final ConnectListener connectListener;

    public CloseListener(ConnectListener connectListener ) {
        this.connectListener = connectListener;
    }

    @Override
    public void operationComplete(ChannelFuture future) throws Exception {

        RmapConnection conn = connectListener.connection;
        // The flag is only true after a successful connect, and clearing it before the close
        // suppresses the event.
        if( conn.connected ) {
            conn.handler.sendMessage( conn.handler.obtainMessage(RmapConnection.ConnectionEvent.BROKEN_CONNECTION.ordinal()) );
        }
    }
}
