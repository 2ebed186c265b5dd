/*
 * Decodes incoming stream control messages on a worker thread and turns each into a listener
 * callback on the main thread. processNext takes one message from the bounded queue, reads its
 * payload bytes, and posts a HandlerEvent whose ordinal is the Message.what code, sometimes with a
 * decoded object. dispatchMessage then maps the code back and calls the matching
 * StreamEventListener method. Cursor state lives in volatile fields written by the worker and read
 * at dispatch, and a 5-second timer hides the cursor when no cursor updates arrive.
 */
package app.net.rmap;

import android.graphics.PointF;
import android.os.Message;
import android.util.SparseArray;

import com.gartaren.remotrcloud.io.RMAPMessage;
import com.gartaren.remotrcloud.io.RMAPMessage.MessageType;

import app.net.RmapConnection;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public class RmapMessageThread extends MessageThread implements MessageSource
{

    /**
     * Time of the last valid cursor update; -1 means the timeout's cursor-hidden event was already
     * posted, so it is not repeated.
     */
    public long lastCursorTime;
    /**
     * Written on the worker thread and read on the main thread when events are dispatched; the
     * same PointF is updated in place with set.
     */
    public volatile PointF cursorPosition = new PointF();
    public volatile boolean cursorVisible = true;

    /**
     * May be null; dispatchMessage then drops every event.
     */
    public final StreamEventListener callback;

    /* Message types handled by this thread */
    public MessageType[] supportedTypes =
            new MessageType[] { MessageType.CURSOR_INFO, MessageType.XINPUT_ENABLED,
                    MessageType.XINPUT_DISABLED, MessageType.QUIT, MessageType.PING,
                    MessageType.PONG, MessageType.OPEN_URL, MessageType.QUIT_WARNING,
                    MessageType.APP_LOGIN_PROMPT, MessageType.APP_STARTING_STATE,
                    MessageType.UDP_HANDSHAKE, MessageType.UDP_ENABLE,
                    MessageType.PACKET_LOSS, MessageType.INPUT_FOCUS };


    /**
     * Callbacks invoked on the main thread by dispatchMessage, one for each HandlerEvent.
     */
    public interface StreamEventListener
    {
        void onCursorInfo(PointF position, boolean visible);

        void onXinputEnabled();

        void onInactivityWarning();

        void onXinputDisabled();

        void onLoginPrompt();

        void onAppStartingState(AppStartingState state);

        void onQuit(QuitReason reason);

        void onOpenUrl(String url);

        void onUdpEnabled(boolean enabled);

        void onUdpHandshake();

        void onPacketLoss();

        void onOpenOnscreenKeyboard();

        enum AppStartingState
        {
            SYNC,
            COMPLETED
        }


        /**
         * Wire codes for the reason a session ended; codes 10 and 12 have no constant, so those
         * values fall back to NORMAL in processNext.
         */
        enum QuitReason
        {
            NORMAL(0),
            TRIAL_EXPIRED(1),
            USER_IDLE(2),
            PING_TIMEOUT(3),
            UNSAFE_USER_BEHAVIOUR(4),
            NO_GAME_ON_STREAMER(5),
            MAX_SESSION_TIME(6),
            MAINTENANCE_MODE(7),
            ACCOUNT_INTO_ERROR(8),
            GAME_INSTANCE_ERROR(9),
            NOT_AUTHORIZED(11),
            NO_GAME_TOKEN(13),
            SERVER_ERROR(14);

            /**
             * Built once from values() to look up a reason by its wire code; get returns null for
             * codes not listed.
             */
            public static SparseArray<QuitReason> map = new SparseArray<>();

            static
            {
                for (QuitReason s : values())
                {
                    map.put(s.value, s);
                }
            }

            public final int value;

            QuitReason(int value)
            {
                this.value = value;
            }

        }
    }


    public RmapMessageThread(final StreamEventListener callback,
                             RmapConnection rmapConnection)
    {
        this.callback = callback;
    }

    @Override
    public LinkedBlockingDeque<RMAPMessage> getQueue()
    {
        return queue;
    }


    @Override
    public MessageType[] getSupportedTypes()
    {
        return supportedTypes;
    }


    @Override
    public void onStart()
    {

    }


    @Override
    public void onStop()
    {

    }


    @Override
    public void release()
    {
        //nothing to do
    }


    /**
     * Waits up to 500 ms for the next message and posts the matching event to the main-thread handler.
     * Hides the cursor when no cursor info arrived for 5 seconds.
     */
    @Override
    public boolean processNext() throws InterruptedException
    {
        RMAPMessage msg;

        // Blocks at most 500 ms, so the cursor timeout check below still runs when no messages
        // arrive; an interrupt here throws and ends the run loop.
        msg = queue.poll(500, TimeUnit.MILLISECONDS);

        if (msg != null)
        {
            //process the message

            if (msg.getType() == MessageType.CURSOR_INFO)
            {
                // Fewer than 4 readable bytes cannot hold both coordinates, so the cursor is
                // treated as hidden.
                if (msg.getData() == null || msg.getData().readableBytes() < 4)
                {
                    cursorVisible = false;

                    handler.sendMessage(
                            handler.obtainMessage(HandlerEvent.CURSOR_INFO_MESSAGE.ordinal(),
                                    null));
                }
                else
                {
                    int start = msg.getData().readerIndex();
                    // Each coordinate is a little-endian unsigned 16-bit value scaled to 0..1; for
                    // example 32768 gives about 0.5 and 65535 gives 1.0.
                    float xPosition = msg.getData().getUnsignedShortLE(start) / 65535.0f;
                    float yPosition = msg.getData().getUnsignedShortLE(start + 2) / 65535.0f;

                    cursorPosition.set(xPosition, yPosition);

                    cursorVisible = true;
                    // Refreshing the time also re-arms the 5-second hide check after a previous
                    // timeout set it to -1.
                    lastCursorTime = System.currentTimeMillis();

                    // The posted object is the shared PointF; dispatchMessage reads the fields
                    // directly, so the listener sees the values current at dispatch time.
                    handler.sendMessage(
                            handler.obtainMessage(HandlerEvent.CURSOR_INFO_MESSAGE.ordinal(),
                                    cursorPosition));

                }
            }
            else if (msg.hasType(RMAPMessage.MessageType.XINPUT_ENABLED))
            {
                handler.sendEmptyMessage(HandlerEvent.XINPUT_ENABLED.ordinal());
            }
            else if (msg.hasType(RMAPMessage.MessageType.XINPUT_DISABLED))
            {
                handler.sendEmptyMessage(HandlerEvent.XINPUT_DISABLED.ordinal());
            }
            else if (msg.hasType(MessageType.QUIT))
            {
                StreamEventListener.QuitReason reason = StreamEventListener.QuitReason.NORMAL;
                if (msg.getData() != null && msg.getData().readableBytes() > 0)
                {
                    // Only the first readable byte is used; for example 11 maps to NOT_AUTHORIZED,
                    // while 10 or a negative byte has no entry and becomes NORMAL.
                    byte value = msg.getData().getByte(msg.getData().readerIndex());
                    reason = StreamEventListener.QuitReason.map.get(value);

                    if (reason == null)
                    {
                        reason = StreamEventListener.QuitReason.NORMAL;
                    }
                }

                handler.sendMessage(
                        handler.obtainMessage(HandlerEvent.QUIT_MESSAGE.ordinal(),
                                reason));
            }
            else if (msg.hasType(MessageType.OPEN_URL))
            {
                // The whole payload is decoded as UTF-8 text; with no payload nothing is posted.
                if (msg.getData() != null)
                {
                    handler.sendMessage(
                            handler.obtainMessage(HandlerEvent.OPEN_URL_MESSAGE.ordinal(),
                                    msg.getData().toString(StandardCharsets.UTF_8)));
                }
            }
            else if (msg.hasType(MessageType.QUIT_WARNING))
            {
                handler.sendEmptyMessage(HandlerEvent.SHOW_INACTIVITY_WARNING.ordinal());
            }
            else if (msg.hasType(MessageType.APP_LOGIN_PROMPT))
            {
                if (msg.getData() != null && msg.getData().readableBytes() > 0)
                {
                    // An empty buffer sends nothing.
                    byte showPrompt = msg.getData().getByte(msg.getData().readerIndex());
                    // Only value 1 shows the prompt; any other byte is ignored.
                    if (showPrompt == 1)
                    {
                        handler.sendEmptyMessage(HandlerEvent.SHOW_APP_LOGIN_PROMPT.ordinal());
                    }
                }
            }
            else if (msg.hasType(MessageType.APP_STARTING_STATE))
            {
                if (msg.getData() != null && msg.getData().readableBytes() > 0)
                {
                    byte state = msg.getData().getByte(msg.getData().readerIndex());
                    // 0 means COMPLETED and 1 means SYNC; other values post nothing.
                    if (state == 0)
                    {
                        handler.sendMessage(
                                handler.obtainMessage(HandlerEvent.APP_STARTING_STATE.ordinal(),
                                        StreamEventListener.AppStartingState.COMPLETED));
                    }
                    else if (state == 1)
                    {
                        handler.sendMessage(
                                handler.obtainMessage(HandlerEvent.APP_STARTING_STATE.ordinal(),
                                        StreamEventListener.AppStartingState.SYNC));
                    }
                }
            }
            else if (msg.hasType(MessageType.INPUT_FOCUS))
            {
                handler.sendEmptyMessage(HandlerEvent.OPEN_ONSCREEN_KEYBOARD.ordinal());
            }
            else if (msg.hasType(MessageType.UDP_HANDSHAKE))
            {
                handler.sendEmptyMessage(HandlerEvent.UDP_HANDSHAKE.ordinal());
            }
            else if (msg.hasType(MessageType.UDP_ENABLE))
            {
                if (msg.getData() != null && msg.getData().readableBytes() >= 2)
                {
                    // the first byte is skipped
                    msg.getData().readByte();
                    // Only a second byte of exactly 1 means enabled; for example payload bytes 00
                    // 01 post true and 00 00 post false.
                    boolean enable = msg.getData().readByte() == 1;

                    handler.sendMessage(
                            handler.obtainMessage(HandlerEvent.UDP_ENABLE.ordinal(),
                                    enable));
                }
            }
            else if (msg.hasType(MessageType.PACKET_LOSS))
            {
                handler.sendEmptyMessage(HandlerEvent.PACKET_LOSS.ordinal());
            }

            // Runs for every polled message, including types with no branch here, once its data
            // has been read.
            msg.recycle();
        }

        // Fires once per silence: after more than 5000 ms without cursor info it posts a hidden
        // cursor and sets the time to -1 until the next valid update. Because the field starts at
        // 0, the first pass also meets this condition.
        if (lastCursorTime != -1 && System.currentTimeMillis() - lastCursorTime > 5000)
        {
            lastCursorTime = -1;
            cursorVisible = false;

            handler.sendMessage(
                    handler.obtainMessage(HandlerEvent.CURSOR_INFO_MESSAGE.ordinal(),
                            cursorPosition));
        }

        // Always true, so this thread stops only through interruption or by clearing running.
        return true;
    }


    @Override
    public boolean dispatchMessage(Message msg)
    {
        // msg.what is a HandlerEvent ordinal set by processNext; unknown values map to null and
        // are ignored.
        HandlerEvent type = HandlerEvent.valueAt(msg.what);
        if (callback != null && type != null)
        {
            switch(type)
            {
                case CURSOR_INFO_MESSAGE:
                    // Reads the shared fields rather than msg.obj, so the null object from a short
                    // payload and the PointF take the same path.
                    callback.onCursorInfo(cursorPosition, cursorVisible);
                    break;
                case XINPUT_ENABLED:
                    callback.onXinputEnabled();
                    break;
                case XINPUT_DISABLED:
                    callback.onXinputDisabled();
                    break;
                case QUIT_MESSAGE:
                    callback.onQuit((StreamEventListener.QuitReason) msg.obj);
                    break;
                case OPEN_URL_MESSAGE:
                    callback.onOpenUrl((String) msg.obj);
                    break;
                case SHOW_INACTIVITY_WARNING:
                    callback.onInactivityWarning();
                    break;
                case SHOW_APP_LOGIN_PROMPT:
                    callback.onLoginPrompt();
                    break;
                case APP_STARTING_STATE:
                    callback.onAppStartingState((StreamEventListener.AppStartingState) msg.obj);
                    break;
                case UDP_HANDSHAKE:
                    callback.onUdpHandshake();
                    break;
                case UDP_ENABLE:
                    callback.onUdpEnabled((Boolean) msg.obj);
                    break;
                case PACKET_LOSS:
                    callback.onPacketLoss();
                    break;
                case OPEN_ONSCREEN_KEYBOARD:
                    callback.onOpenOnscreenKeyboard();
                    break;
            }
        }
        // Returning false lets the Handler go on to its own handleMessage, which a plain Handler
        // leaves empty.
        return false;
    }


    /**
     * Ordinals serve as Message.what codes between processNext and dispatchMessage, so both sides
     * must use this same enum.
     */
    private enum HandlerEvent
    {
        CURSOR_INFO_MESSAGE,
        XINPUT_ENABLED,
        XINPUT_DISABLED,
        QUIT_MESSAGE,
        OPEN_URL_MESSAGE,
        SHOW_INACTIVITY_WARNING,
        SHOW_APP_LOGIN_PROMPT,
        APP_STARTING_STATE,
        UDP_HANDSHAKE,
        UDP_ENABLE,
        PACKET_LOSS,
        OPEN_ONSCREEN_KEYBOARD;


        public static HandlerEvent valueAt(int position)
        {
            // Guards the array index; for example 12 or -1 returns null rather than throwing.
            if (position < 0 || position >= HandlerEvent.values().length)
            {
                return null;
            }
            return HandlerEvent.values()[position];
        }
    }

}
