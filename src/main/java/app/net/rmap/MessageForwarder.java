/*
 * Adapts a Handler callback to a MessageThread, so each message the handler receives goes to that
 * thread's dispatchMessage and its result is returned as the handled flag.
 */
package app.net.rmap;

import android.os.Handler;
import android.os.Message;

public class MessageForwarder implements Handler.Callback
{
    public final MessageThread messageThread;


    public MessageForwarder(MessageThread messageThread)
    {
        this.messageThread = messageThread;
    }


    @Override
    public boolean handleMessage(Message msg)
    {
        return messageThread.dispatchMessage(msg);
    }

}
