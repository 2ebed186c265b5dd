/*
 * Runs a worker loop that repeatedly calls processNext on its own thread, while a Handler bound to
 * the main looper routes posted messages back to dispatchMessage through MessageForwarder.
 * Subclasses thus do blocking work off the main thread and deliver results on it. The shared queue
 * holds at most 60 messages.
 */
package app.net.rmap;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gartaren.remotrcloud.io.RMAPMessage;

import java.util.concurrent.LinkedBlockingDeque;

public abstract class MessageThread extends Thread
{
    public volatile boolean running;
    public boolean started;
    public Handler handler;
    public final LinkedBlockingDeque<RMAPMessage> queue;


    public MessageThread()
    {
        this.queue = new LinkedBlockingDeque<>(60);
        this.handler = new Handler(Looper.getMainLooper(),
                new MessageForwarder(MessageThread.this));
    }


    public synchronized boolean isRunning()
    {
        return running;
    }


    public abstract void onStart();

    public abstract void onStop();

    @Override
    public void run()
    {
        started = true;
        onStart();
        try
        {
            running = true;
            boolean proccessNextResult = true;
            // The loop stops when the thread is interrupted, running is cleared, or processNext
            // returns false; an InterruptedException from processNext also ends it, and onStop
            // runs in each of these cases.
            while (!isInterrupted() && running && proccessNextResult)
            {
                if (started)
                {
                    proccessNextResult = processNext();
                }
                else
                {
                    sleep(1);
                }
            }
        }
        catch (InterruptedException ignore)
        {
        }
        onStop();
    }


    public abstract boolean processNext() throws InterruptedException;

    public abstract boolean dispatchMessage(Message msg);

}
