/*
 * Base activity that turns byte-array messages posted on the default EventBus into Android key
 * input. onCreate fills the injected fields, onResume subscribes and onPause unsubscribes, so only
 * a resumed activity handles packets. onUdpMessage picks a branch from the event in the first
 * byte. Controller-state packets are compared with the button and stick state kept on the shared
 * KeyRepeatHandler between packets, text packets are sent as strings, and the rest become single
 * key presses through the handler's dispatcher. The same system UI flags are applied at creation
 * and whenever window focus returns.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.gartaren.remotrcloud.RemotrCloud;
import com.gartaren.remotrcloud.models.UdpEvent;

import app.di.AppComponent;
import app.di.DaggerAppComponent;
import app.games.GamesCallbacks;
import app.input.InstrumentationInjector;
import app.input.KeyRepeatHandler;
import app.input.SendStringRunnable;
import app.network.RequestFactory;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.BitSet;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses inherit the injected fields below; they hold null until the members injection in
 * onCreate has run.
 */
public abstract class BaseCloudActivity extends AppCompatActivity {
    @Inject
    public GamesCallbacks gamesRepository;
    @Inject
    public RequestFactory appSettings;
    @Inject
    public KeyRepeatHandler keyRepeatHandler;
    @Inject
    public Gson gson;
    @Inject
    public RequestQueue sessionManager;

    /**
     * Requires the Application to be a RemotrCloud; any other application class fails this cast
     * with a ClassCastException.
     */
    public AppComponent getAppComponent() {
        return ((RemotrCloud) getApplication()).getComponent();
    }

    /**
     * True once the activity is finishing or destroyed; either state alone is enough.
     */
    public final boolean isActivityGone() {
        return isDestroyed() || isFinishing();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((DaggerAppComponent) getAppComponent()).mainActivityInjector.injectMembers(this);
        // Applies a fixed set of system UI visibility flags; onWindowFocusChanged re-applies the
        // same value when focus returns.
        getWindow().getDecorView().setSystemUiVisibility(5894);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume: after this, the activity receives no onUdpMessage calls until it
        // resumes again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check keeps a second register call for the same object away from
        // EventBus, which rejects duplicate subscribers.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * EventBus matches subscribers by parameter type, so every byte[] posted to the default bus
     * arrives here, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUdpMessage(byte[] data) {
        // Null or empty packets are dropped before data[0] is read.
        if (data == null || data.length == 0) {
            return;
        }
        // The packet is stored on the shared handler first, and every branch below reads it back
        // from dataBuffer rather than from data.
        keyRepeatHandler.dataBuffer = data;
        // Branches on the ordinal of the event decoded from the first byte, so reordering the
        // UdpEvent constants changes which branch a given byte selects.
        switch (UdpEvent.fromByte(data[0]).ordinal()) {
            case 5: {
                // Bytes 1-4 carry the pressed button bits, bytes 5-8 the left stick axes
                if (keyRepeatHandler.dataBuffer.length < 9) {
                    // A packet shorter than nine bytes is ignored as a whole, leaving the button
                    // and stick state unchanged.
                    break;
                }
                // BitSet.valueOf reads the bytes little-endian, so bit 0 is the lowest bit of
                // packet byte 1 and bit 31 the highest bit of byte 4.
                BitSet buttons = BitSet.valueOf(Arrays.copyOfRange(keyRepeatHandler.dataBuffer, 1, 5));
                // changed ends up holding the bits that differ from the previous packet, and the
                // clone leaves buttons intact for storing later. Example: old {0, 3} and new {3,
                // 5} give changed {0, 5}, so bit 0 sends an up, bit 5 a down and bit 3 nothing.
                BitSet changed = (BitSet) buttons.clone();
                changed.xor(keyRepeatHandler.buttonState);
                // Only the lowest 16 bits produce events; the higher bits are still stored in
                // buttonState below.
                for (int i = 0; i < 16; i++) {
                    if (changed.get(i)) {
                        // The branch tests the old state: a previously set bit dispatches an up, a
                        // previously clear bit a down.
                        if (keyRepeatHandler.buttonState.get(i)) {
                            keyRepeatHandler.dispatchButtonEvent(keyRepeatHandler.createKeyEvent(KeyEvent.ACTION_UP, keyRepeatHandler.getButtonKeyCode(i)));
                        } else {
                            keyRepeatHandler.dispatchButtonEvent(keyRepeatHandler.createKeyEvent(KeyEvent.ACTION_DOWN, keyRepeatHandler.getButtonKeyCode(i)));
                        }
                    }
                }
                // Stored only after the loop, because the loop needs the old state to choose
                // between up and down.
                keyRepeatHandler.buttonState = buttons;
                // Bytes 5-6 and 7-8 each become one signed 16-bit axis value through toShort.
                short leftX = keyRepeatHandler.toShort(keyRepeatHandler.dataBuffer[5], keyRepeatHandler.dataBuffer[6]);
                short leftY = keyRepeatHandler.toShort(keyRepeatHandler.dataBuffer[7], keyRepeatHandler.dataBuffer[8]);
                // Reset for each packet and then raised to the largest direction magnitude. The
                // comparisons are strict, so a tie keeps X over Y. With both axes at zero,
                // dominantDirection keeps its value from an earlier packet. Example: X 20000 and Y
                // -25000 first give 20000 with code 2, then 25001 with code 4. The codes 2, 8, 1
                // and 4 match the right, left, up and down bits used below.
                keyRepeatHandler.maxAxisValue = 0;
                if (leftX >= 0) {
                    if (leftX > keyRepeatHandler.maxAxisValue) {
                        keyRepeatHandler.maxAxisValue = leftX;
                        keyRepeatHandler.dominantDirection = 2;
                    }
                } else {
                    // Capped at the short range, so a full negative deflection (-32768) doesn't wrap.
                    short magnitude = (short) Math.min(Math.abs(leftX) + 1, Short.MAX_VALUE);
                    if (magnitude > keyRepeatHandler.maxAxisValue) {
                        keyRepeatHandler.maxAxisValue = magnitude;
                        keyRepeatHandler.dominantDirection = 8;
                    }
                }
                if (leftY >= 0) {
                    if (leftY > keyRepeatHandler.maxAxisValue) {
                        keyRepeatHandler.maxAxisValue = leftY;
                        keyRepeatHandler.dominantDirection = 1;
                    }
                } else {
                    short magnitude = (short) Math.min(Math.abs(leftY) + 1, Short.MAX_VALUE);
                    if (magnitude > keyRepeatHandler.maxAxisValue) {
                        keyRepeatHandler.maxAxisValue = magnitude;
                        keyRepeatHandler.dominantDirection = 4;
                    }
                }
                // Stick deflection past the threshold is translated into D-pad key events (19-22)
                if (keyRepeatHandler.thumbLX != leftX) {
                    // An axis is re-evaluated only when its value differs from the stored one, so
                    // a stick held in one place sends a single down and no repeats from here.
                    keyRepeatHandler.thumbLX = leftX;
                    // Crossing the threshold sends one down, and falling back below it sends the
                    // up; the direction bit records which key is held. Example: 20000 sets bit 2
                    // and sends DPAD_RIGHT down, a repeated 20000 is skipped above, and 0 clears
                    // bit 2 and sends the up.
                    if (keyRepeatHandler.thumbLX > 18883) {
                        if (!keyRepeatHandler.hasDirection(2)) {
                            keyRepeatHandler.setDirection(2);
                            keyRepeatHandler.dispatchStickEvent(keyRepeatHandler.createKeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
                        }
                    } else if (keyRepeatHandler.hasDirection(2)) {
                        keyRepeatHandler.clearDirection(2);
                        keyRepeatHandler.dispatchStickEvent(keyRepeatHandler.createKeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
                    }
                    // The negative side is checked separately, so a single change such as 20000 to
                    // -20000 releases right and presses left in the same pass.
                    if (keyRepeatHandler.thumbLX < -18884) {
                        if (!keyRepeatHandler.hasDirection(8)) {
                            keyRepeatHandler.setDirection(8);
                            keyRepeatHandler.dispatchStickEvent(keyRepeatHandler.createKeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
                        }
                    } else if (keyRepeatHandler.hasDirection(8)) {
                        keyRepeatHandler.clearDirection(8);
                        keyRepeatHandler.dispatchStickEvent(keyRepeatHandler.createKeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
                    }
                }
                // Y follows the same scheme with bits 1 and 4, but its downward threshold is
                // -16384 rather than the mirror of the upward one.
                if (keyRepeatHandler.thumbLY != leftY) {
                    keyRepeatHandler.thumbLY = leftY;
                    if (keyRepeatHandler.thumbLY > 18883) {
                        if (!keyRepeatHandler.hasDirection(1)) {
                            keyRepeatHandler.setDirection(1);
                            keyRepeatHandler.dispatchStickEvent(keyRepeatHandler.createKeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
                        }
                    } else if (keyRepeatHandler.hasDirection(1)) {
                        keyRepeatHandler.clearDirection(1);
                        keyRepeatHandler.dispatchStickEvent(keyRepeatHandler.createKeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP));
                    }
                    if (keyRepeatHandler.thumbLY < -16384) {
                        if (!keyRepeatHandler.hasDirection(4)) {
                            keyRepeatHandler.setDirection(4);
                            keyRepeatHandler.dispatchStickEvent(keyRepeatHandler.createKeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
                        }
                    } else if (keyRepeatHandler.hasDirection(4)) {
                        keyRepeatHandler.clearDirection(4);
                        keyRepeatHandler.dispatchStickEvent(keyRepeatHandler.createKeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
                    }
                }
                break;
            }
            case 6: {
                byte[] buffer = keyRepeatHandler.dataBuffer;
                // Everything after the event byte is treated as text; a one-byte packet yields an
                // empty string.
                byte[] textBytes = Arrays.copyOfRange(buffer, 1, buffer.length);
                // The text is sent only when the first byte decodes to KEYBOARD_CHARACTER.
                if (UdpEvent.fromByte(keyRepeatHandler.dataBuffer[0]) == UdpEvent.KEYBOARD_CHARACTER) {
                    // Decoded as UTF-8; malformed byte sequences become replacement characters
                    // instead of throwing.
                    String text = new String(textBytes, StandardCharsets.UTF_8);
                    InstrumentationInjector dispatcher = keyRepeatHandler.dispatcher;
                    // Sending is handed to the dispatcher's executor instead of running inside
                    // this main-thread callback.
                    dispatcher.executor.execute(new SendStringRunnable(dispatcher, text));
                }
                break;
            }
            // The remaining events each send one fixed key code through the dispatcher and read
            // nothing past byte 0.
            case 7:
                keyRepeatHandler.dispatcher.sendKeyPress(KeyEvent.KEYCODE_FORWARD_DEL);
                break;
            case 8:
                keyRepeatHandler.dispatcher.sendKeyPress(KeyEvent.KEYCODE_DEL);
                break;
            case 9:
                // Unlike its neighbours, this case builds a down event for enter and passes it to
                // dispatchKeyEvent instead of calling sendKeyPress.
                keyRepeatHandler.dispatcher.dispatchKeyEvent(keyRepeatHandler.createKeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                break;
            case 10:
                keyRepeatHandler.dispatcher.sendKeyPress(24);
                break;
            case 11:
                keyRepeatHandler.dispatcher.sendKeyPress(25);
                break;
            // Unrecognised events are ignored, although the packet has already been stored in
            // dataBuffer.
            default:
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Acts only when focus is gained; losing focus leaves the flags as they are.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }
}
