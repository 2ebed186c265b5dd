/*
 * Contract for a component that offers a deque of messages, lists the message types it handles,
 * and can be released.
 */
package app.net.rmap;

import com.gartaren.remotrcloud.io.RMAPMessage;
import com.gartaren.remotrcloud.io.RMAPMessage.MessageType;

import java.util.concurrent.LinkedBlockingDeque;

public interface MessageSource
{
    LinkedBlockingDeque<RMAPMessage> getQueue();

    MessageType[] getSupportedTypes();

    void release();
}
