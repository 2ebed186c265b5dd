/*
 * Re-sends gamepad key events through InstrumentationInjector. For key codes listed in the
 * spammable_button_codes resource, it also keeps repeating a held key on a background
 * HandlerThread. dispatchButtonEvent and dispatchStickEvent forward the event and then call
 * handleRepeat, which starts a repeat runnable 500 ms after a down and cancels it on other
 * actions. A running repeat re-posts itself every 50 ms while handler is non-null and it is still
 * the current repeatRunnable. handler therefore also serves as the "repeat active" flag, and every
 * check of it happens under the instance lock.
 */
package app.input;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.KeyEvent;

import id.skyegrid.skyegrid.R;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class KeyRepeatHandler {
    public InstrumentationInjector dispatcher;

    public Handler handler = null;
    public HandlerThread handlerThread = null;

    @Inject
    public KeyRepeatHandler(InstrumentationInjector dispatcher, Context context) {
        this.dispatcher = dispatcher;
        // The resource ints are boxed into a List so that handleRepeat can test membership with
        // contains().
        int[] spammableButtonCodes = context.getResources().getIntArray(R.array.spammable_button_codes);

        // Convert this into an array[] of Integers
        Integer[] spammableButtonCodesArray = new Integer[spammableButtonCodes.length];
        for (int i = 0; i < spammableButtonCodes.length; i++) {
            spammableButtonCodesArray[i] = spammableButtonCodes[i];
        }
        spammableKeyCodes = new ArrayList<>(Arrays.asList(spammableButtonCodesArray));

        // Started once per instance; every repeat creates its Handler on this thread's looper.
        handlerThread = new HandlerThread("HandlerThread");
        handlerThread.start();
    }

    public Runnable repeatRunnable;
    public List<Integer> spammableKeyCodes;

    /**
     * directionBits is the set of held directions, kept by setDirection and clearDirection;
     * dominantDirection is the single direction DpadRepeatRunnable repeats (0x1 up, 0x2 right, 0x4
     * down, 0x8 left).
     */
    public int directionBits = 0;
    public int dominantDirection = 0;
    public BitSet buttonState = new BitSet(32);
    public byte[] dataBuffer;

    public short thumbLX = 0;
    public short thumbLY = 0;
    public short maxAxisValue = 0;

    /**
     * Read by getButtonKeyCode. Slots 10 and 11 hold -1, meaning no key code, and an index outside
     * 0 to 15 throws ArrayIndexOutOfBoundsException.
     */
    public int[] keyCodeMap = {
            KeyEvent.KEYCODE_DPAD_UP, //DPAD Up
            KeyEvent.KEYCODE_DPAD_DOWN, //DPAD Down
            KeyEvent.KEYCODE_DPAD_LEFT, //DPAD Left
            KeyEvent.KEYCODE_DPAD_RIGHT, //DPAD Right
            KeyEvent.KEYCODE_BUTTON_START, //Start
            KeyEvent.KEYCODE_BACK, //Back
            KeyEvent.KEYCODE_BUTTON_THUMBL, //Left Thumb
            KeyEvent.KEYCODE_BUTTON_THUMBR, //Right Thumb
            KeyEvent.KEYCODE_BUTTON_L1, //Left Shoulder
            KeyEvent.KEYCODE_BUTTON_R1, //Right Shoulder
            -1,
            -1,
            KeyEvent.KEYCODE_BUTTON_A, //Button A
            KeyEvent.KEYCODE_BUTTON_B, //Button B
            KeyEvent.KEYCODE_BUTTON_X, //Button X
            KeyEvent.KEYCODE_BUTTON_Y, //Button Y
    };

    /**
     * Down time and event time are the same instant; repeat count, meta state and scan code are
     * all 0.
     */
    public final KeyEvent createKeyEvent(int action, int keyCode) {
        long time = System.currentTimeMillis();
        // Synthetic event carrying device id -666
        return new KeyEvent(time, time, action, keyCode, 0, 0, -666, 0);
    }

    /**
     * Joins two bytes as a little-endian signed short; for example, lsb 0x34 and msb 0x12 give
     * 0x1234, while 0xFF and 0xFF give -1.
     */
    public final short toShort(byte lsb, byte msb) {
        ByteBuffer bb = ByteBuffer.allocate(2);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        bb.put(lsb);
        bb.put(msb);
        return bb.getShort(0);
    }

    /**
     * A down event is forwarded at once only when no repeat is running. While repeating, the
     * runnable sends the repeated downs instead. Other actions are always forwarded.
     */
    public final void dispatchStickEvent(KeyEvent keyEvent) {
        if (this.handler == null || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            dispatcher.dispatchKeyEvent(keyEvent);
        }

        // Passes isDpad true, so a repeat started here replays dominantDirection instead of this
        // event's key code.
        handleRepeat(keyEvent, true);
    }

    public final void dispatchButtonEvent(KeyEvent keyEvent) {

        int keyCode = keyEvent.getKeyCode();
        KeyEvent eventOverride = null;

        // The incoming event is always sent first. A, B, X, Y and Enter then add a synthetic
        // event; for example, pressing A sends BUTTON_A down followed by DPAD_CENTER down.
        dispatcher.dispatchKeyEvent(keyEvent);

        switch(keyCode) {
            case KeyEvent.KEYCODE_BUTTON_A:
                eventOverride = createKeyEvent(keyEvent.getAction(), KeyEvent.KEYCODE_DPAD_CENTER);
                break;
            case KeyEvent.KEYCODE_BUTTON_B:
                eventOverride = createKeyEvent(keyEvent.getAction(), KeyEvent.KEYCODE_BACK);
                break;
            case KeyEvent.KEYCODE_BUTTON_X:
                eventOverride = createKeyEvent(keyEvent.getAction(), KeyEvent.KEYCODE_DEL);
                break;
            case KeyEvent.KEYCODE_BUTTON_Y:
                eventOverride = createKeyEvent(keyEvent.getAction(), KeyEvent.KEYCODE_SPACE);
                break;
            case KeyEvent.KEYCODE_ENTER:
                // Enter is always sent as ACTION_UP, whatever the incoming action was.
                eventOverride = createKeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER);
                break;
        }

        if (eventOverride != null) {
            dispatcher.dispatchKeyEvent(eventOverride);
        }
        // Passes isDpad false, so a repeat started here resends this event's own key code.
        handleRepeat(keyEvent, false);
    }

    public final void setDirection(int bit){
        directionBits = directionBits | bit;
    }

    public final int getButtonKeyCode(int someKeyCode){
        return this.keyCodeMap[someKeyCode];
    }

    /**
     * True only when every bit of the argument is set; with directionBits 0x3, hasDirection(0x1)
     * is true and hasDirection(0x5) is false.
     */
    public final boolean hasDirection(int bit){
        return (directionBits & bit) == bit;
    }

    public final void clearDirection(int bit){
        // Clears only the given bits; for example, 0x7 with bit 0x2 leaves 0x5.
        directionBits = (~bit) & directionBits;
    }

    private class KeyRepeatRunnable implements Runnable {

        public int code;

        public KeyRepeatRunnable(int code) {
            this.code = code;
        }

        @Override
        public void run() {

            // The check and the re-post share the outer lock with handleRepeat, so the handler
            // cannot be cleared between them. A runnable that is no longer repeatRunnable ends its
            // chain here.
            synchronized (KeyRepeatHandler.this) {
                if (handler == null || repeatRunnable != this) {
                    return;
                }
                // The next tick is scheduled before this tick's event is queued, and the event is
                // sent outside the lock.
                handler.postDelayed(this, 50);
            }

            dispatcher.dispatchKeyEvent(createKeyEvent(KeyEvent.ACTION_DOWN, this.code));
        }
    }

    private class DpadRepeatRunnable implements Runnable {

        @Override
        public void run() {

            synchronized (KeyRepeatHandler.this) {
                if (handler == null || repeatRunnable != this) {
                    return;
                }
                handler.postDelayed(this, 50);
            }

            int keycode;

            // Only an exact single-bit value maps to a direction; a combined value such as 0x3
            // falls to default and sends key code 0.
            switch (dominantDirection) {
                case 0x0001:
                    keycode = KeyEvent.KEYCODE_DPAD_UP;
                    break;
                case 0x0002:
                    keycode = KeyEvent.KEYCODE_DPAD_RIGHT;
                    break;
                case 0x0004:
                    keycode = KeyEvent.KEYCODE_DPAD_DOWN;
                    break;
                case 0x0008:
                    keycode = KeyEvent.KEYCODE_DPAD_LEFT;
                    break;
                default:
                    keycode = 0;
                    break;
            }

            dispatcher.dispatchKeyEvent(createKeyEvent(KeyEvent.ACTION_DOWN, keycode));
        }
    }

    /**
     * Only key codes in spammableKeyCodes take part. A down starts a repeat only when none is
     * running, so a second held key does not replace the first. A non-down of any listed key
     * cancels the repeat, not only the key that started it. Example: holding Y sends its first
     * repeat at 500 ms and then one every 50 ms until a release arrives while maxAxisValue is
     * below the threshold.
     */
    public final synchronized void handleRepeat(KeyEvent event, boolean isDpad) {

        int keycode = event.getKeyCode();
        if (spammableKeyCodes.contains(keycode)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {

                if (this.handler == null) {

                    // A fresh Handler per repeat; once it is non-null, dispatchStickEvent stops
                    // forwarding downs and the runnables keep re-posting.
                    this.handler = new Handler(handlerThread.getLooper());

                    if (isDpad) {
                        repeatRunnable = new DpadRepeatRunnable();
                    } else {
                        repeatRunnable = new KeyRepeatRunnable(event.getKeyCode());
                    }

                    this.handler.postDelayed(repeatRunnable, 500);
                }
            } else {

                // The repeat stops only while maxAxisValue is below 0x49C3, so a stick held past
                // that value keeps it going.
                if (this.handler != null && this.maxAxisValue < 0x49C3) {
                    this.handler.removeCallbacks(repeatRunnable);
                    // removeCallbacks drops only pending posts; nulling handler is what stops a
                    // runnable that is already executing from posting again.
                    this.handler = null;
                }
            }
        }
    }
}
