/*
 * Timer task that sends a PING message to the activity's current client, with the current
 * wall-clock time in milliseconds as the payload. When the activity has no active client at the
 * moment the task runs, nothing is built or sent.
 */
package app.ui.listeners;

import com.gartaren.remotrcloud.activities.ConnectionActivity;
import com.gartaren.remotrcloud.io.RMAPMessage;

import app.net.MessageConsumer;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.PooledByteBufAllocator;

import java.util.TimerTask;

public class ConnectionPingTask extends TimerTask {
    public final ConnectionActivity activity;

    public ConnectionPingTask(ConnectionActivity connectionActivity) {
        this.activity = connectionActivity;
    }

    @Override
    public void run() {
        if (ConnectionActivity.getActiveClient(this.activity) != null) {
            MessageConsumer activeClient = ConnectionActivity.getActiveClient(this.activity);
            PooledByteBufAllocator pooledByteBufAllocator = PooledByteBufAllocator.DEFAULT;
            // Initial and maximum capacity are both 8 bytes, exactly one long, so the buffer holds
            // the timestamp and cannot grow.
            ByteBuf buffer = pooledByteBufAllocator.buffer(8, 8);
            buffer.writeLong(System.currentTimeMillis());
            RMAPMessage message = RMAPMessage.obtain();
            message.setType(RMAPMessage.MessageType.PING);
            // Pings go out on channel 0 with version 1 and always carry sequence number 0.
            message.setChannel(0);
            message.setVersion(1);
            message.setSequenceNumber(0);
            message.setData(buffer);
            activeClient.deliver(message);
        }
    }
}
