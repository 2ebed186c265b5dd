/*
 * On channel close, posts BROKEN_CONNECTION to the connection's handler, but only while the
 * connected flag is set. A close after that flag has been cleared sends no message.
 */
package app.net;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

public class ConnectionCloseListener implements ChannelFutureListener {
    public final ConnectListener2 connectListener;

    public ConnectionCloseListener(ConnectListener2 connectListener) {
        this.connectListener = connectListener;
    }

    @Override
    public void operationComplete(ChannelFuture future) throws Exception {
        if (this.connectListener.udpConnection.connected) {
            this.connectListener.udpConnection.handler.sendMessage(this.connectListener.udpConnection.handler.obtainMessage(UdpConnection.ConnectionState.BROKEN_CONNECTION.ordinal()));
        }
    }
}
