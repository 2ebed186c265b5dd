package app.net;

import com.gartaren.remotrcloud.io.RMAPMessage;

//simple interface to pass messages to another end-point
public interface MessageSender {
    /**
     * Passes a message toward the remote end-point.
     */
    void send(RMAPMessage outgoingMessage);
}
