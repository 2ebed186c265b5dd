/*
 * Android Handler callback that forwards every message to the connection's handleMessage and
 * returns true, so the Handler skips its own handleMessage.
 */
package app.net;

import android.os.Handler;
import android.os.Message;

public class OuterHandlerCallback implements Handler.Callback {

    public final UdpConnection connection;

    public OuterHandlerCallback(UdpConnection connection) {

        this.connection = connection;
    }

    @Override
    public boolean handleMessage(Message message) {

        connection.handleMessage(message);

        return true;
    }
}
