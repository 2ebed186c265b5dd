/*
 * Bridges the Android Handler created in RmapConnection to its dispatchMessage, so connection
 * events posted from network threads are handled on the main looper.
 */
package app.net;

import android.os.Handler;
import android.os.Message;

public class HandlerCallback implements Handler.Callback {

    private final RmapConnection connection;

    public HandlerCallback( RmapConnection connection ) {
        this.connection = connection;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return connection.dispatchMessage(msg);
    }
}
