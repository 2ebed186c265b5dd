/*
 * Names each new thread Broadcast_ followed by a running count, so the first thread is Broadcast_1
 * and the second Broadcast_2.
 */
package app.service;

import com.gartaren.remotrcloud.service.BackgroundService;

import java.util.concurrent.ThreadFactory;

public class BroadcastThreadFactory implements ThreadFactory {
    public int count = 0;

    public BroadcastThreadFactory(BackgroundService service) {
    }

    @Override
    public Thread newThread(Runnable r) {
        count++;

        return new Thread(r, "Broadcast_" + count);
    }
}
