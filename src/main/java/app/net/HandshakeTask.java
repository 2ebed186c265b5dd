/*
 * Timer task that announces this end by delivering a UDP_HANDSHAKE message through the connection
 * on each run, and cancels the connection's timer once its reconnect counter exceeds 10.
 */
package app.net;

import com.gartaren.remotrcloud.io.RMAPMessage;

import java.util.TimerTask;

public class HandshakeTask extends TimerTask {
    public final UdpConnection connection;

    public HandshakeTask(UdpConnection connection) {

        this.connection = connection;
    }

    @Override
    public void run() {
        //Ack our existence
        connection.deliver(new RMAPMessage(RMAPMessage.MessageType.UDP_HANDSHAKE, 0, 1, null));

        //Stop the timer after more than 10 attempts
        connection.reconnectCount++;
        if (connection.reconnectCount > 10) {
            connection.timer.cancel();
            connection.timer = null;
        }
    }
}
