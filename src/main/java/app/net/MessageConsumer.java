/*
 * Single-method callback that receives RMAPMessage objects for delivery.
 */
package app.net;

import com.gartaren.remotrcloud.io.RMAPMessage;

public interface MessageConsumer {

    void deliver(RMAPMessage message);
}
