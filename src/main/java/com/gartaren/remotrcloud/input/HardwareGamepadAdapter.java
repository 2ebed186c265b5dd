/*
 * Translates Android gamepad and joystick input into calls on a HardwareGamepadDelegate, keeping
 * one Gamepad state object per input device id. Key events go through onKeyDown and onKeyUp, which
 * look up or lazily create the Gamepad with getGamepadForId and map the key to a GamepadButtonType
 * with unifyKey. They report to the delegate only when the Gamepad's setter returns true. Motion
 * events go through onGenericMotionEvent to processJoystickInput, which reads the sticks, hat and
 * triggers from whichever axes the device exposes. Both paths share the gamepads SparseArray, and
 * the pad index given to the delegate is the pad's position in that array, not its device id.
 */
package com.gartaren.remotrcloud.input;

import android.util.SparseArray;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.gartaren.remotrcloud.input.delegates.HardwareGamepadDelegate;
import com.gartaren.remotrcloud.input.types.GamepadButtonType;

import app.input.types.MouseButton;
import app.input.types.StickSide;

public class HardwareGamepadAdapter {
    public static final String TAG = "HardwareGamepadAdapter";
    /**
     * Keyed by input device id. SparseArray keeps its keys sorted, so a pad's index from
     * indexOfValue can change when a pad with a lower id is added or removed.
     */
    public final SparseArray<Gamepad> gamepads = new SparseArray<>();
    /**
     * Told of START press and release by onKeyDown and onKeyUp, even when no gamepadDelegate is
     * set.
     */
    public OnStartHoldListener onStartHoldListener;
    /**
     * While this is null, every Gamepad setter is skipped and the handlers return false, so no
     * button, stick or trigger state is tracked.
     */
    public HardwareGamepadDelegate gamepadDelegate;

    /**
     * Returns the axis value with the device's flat band cut to zero. For example, with flat 0.1 a
     * reading of 0.05 gives 0 and a reading of -0.3 stays -0.3. A negative historyPos reads the
     * current sample. A device with no range for this axis and source gives 0.
     */
    public static float getCenteredAxis(MotionEvent event, InputDevice device, int axis, int historyPos) {
        InputDevice.MotionRange range = device.getMotionRange(axis, event.getSource());
        if (range != null) {
            float flat = Math.abs(range.getFlat());
            float value = (historyPos < 0) ? event.getAxisValue(axis) : event.getHistoricalAxisValue(axis, historyPos);
            if (Math.abs(value) > flat) {
                return value;
            }
        }
        return 0.0f;
    }

    /**
     * Reads one sample (the current one when historyPos is -1) and sends left stick, right stick,
     * hat as D-pad, and triggers to the delegate. Returns true if any group reached the delegate,
     * and false if the event has no device or no delegate is set. Float.MAX_VALUE marks a group
     * whose axes were not found.
     */
    private boolean processJoystickInput(Gamepad gamepad, MotionEvent event, int historyPos) {
        InputDevice inputDevice = event.getDevice();
        if (inputDevice == null) {
            return false;
        }

        // Position in gamepads, matched by reference. Every delegate call in this method reports
        // this index.
        int gamepadIndex = gamepads.indexOfValue(gamepad);

        boolean handled = false;
        // Axes 0 and 1 are MotionEvent.AXIS_X and AXIS_Y, read here as the left stick.
        float x = getCenteredAxis(event, inputDevice, 0, historyPos);
        float y = getCenteredAxis(event, inputDevice, 1, historyPos);

        // Hat support is latched on the Gamepad: once both hat ranges have been seen it stays
        // true, and later events skip this lookup.
        if (!gamepad.hasHatAxes()) {
            if (inputDevice.getMotionRange(MotionEvent.AXIS_HAT_X, event.getSource()) != null && inputDevice.getMotionRange(MotionEvent.AXIS_HAT_Y, event.getSource()) != null) {
                gamepad.setHasHatAxes(true);
            }
        }

        float hatRawX = Float.MAX_VALUE;
        float hatRawY = Float.MAX_VALUE;

        if (gamepad.hasHatAxes()) {
            hatRawX = getCenteredAxis(event, inputDevice, MotionEvent.AXIS_HAT_X, historyPos);
            hatRawY = getCenteredAxis(event, inputDevice, MotionEvent.AXIS_HAT_Y, historyPos);
        }

        float axisRawX = Float.MAX_VALUE;
        float axisRawY = Float.MAX_VALUE;

        float axisLeftTrigger = Float.MAX_VALUE;
        float axisRightTrigger = Float.MAX_VALUE;

        // Set only on the RX/RY branch below. It makes the trigger step rescale a -1..1 reading to
        // 0..1.
        boolean needsUnsignedTriggerConversion = false;

        String deviceName = inputDevice.getName() != null ? inputDevice.getName().toLowerCase() : "";

        // Triggers come from the first axis pair the device reports: LTRIGGER/RTRIGGER, then
        // BRAKE/GAS, then RX/RY.
        if (inputDevice.getMotionRange(MotionEvent.AXIS_LTRIGGER, event.getSource()) != null && inputDevice.getMotionRange(MotionEvent.AXIS_RTRIGGER, event.getSource()) != null) {
            axisLeftTrigger = getCenteredAxis(event, inputDevice, MotionEvent.AXIS_LTRIGGER, historyPos);
            axisRightTrigger = getCenteredAxis(event, inputDevice, MotionEvent.AXIS_RTRIGGER, historyPos);
        } else if (inputDevice.getMotionRange(MotionEvent.AXIS_BRAKE, event.getSource()) != null && inputDevice.getMotionRange(MotionEvent.AXIS_GAS, event.getSource()) != null) {
            axisLeftTrigger = getCenteredAxis(event, inputDevice, MotionEvent.AXIS_BRAKE, historyPos);
            axisRightTrigger = getCenteredAxis(event, inputDevice, MotionEvent.AXIS_GAS, historyPos);
        } else if (inputDevice.getMotionRange(MotionEvent.AXIS_RX, event.getSource()) != null && inputDevice.getMotionRange(MotionEvent.AXIS_RY, event.getSource()) != null) {
            if (deviceName.contains("xbox") || deviceName.contains("x-box")) {
                // Xbox pads report the right stick on RX/RY and the triggers on Z/RZ
                axisRawX = getCenteredAxis(event, inputDevice, MotionEvent.AXIS_RX, historyPos);
                axisRawY = getCenteredAxis(event, inputDevice, MotionEvent.AXIS_RY, historyPos);
                axisLeftTrigger = getCenteredAxis(event, inputDevice, MotionEvent.AXIS_Z, historyPos);
                axisRightTrigger = getCenteredAxis(event, inputDevice, MotionEvent.AXIS_RZ, historyPos);
            } else {
                // Other pads that expose only RX/RY get those axes as triggers, and the right
                // stick is then chosen by the fallback below.
                axisLeftTrigger = getCenteredAxis(event, inputDevice, MotionEvent.AXIS_RX, historyPos);
                axisRightTrigger = getCenteredAxis(event, inputDevice, MotionEvent.AXIS_RY, historyPos);
            }
            // These trigger axes range from -1 to 1
            needsUnsignedTriggerConversion = true;
        }

        // Right-stick fallback for when the Xbox branch did not fill it: Z/RZ first, otherwise
        // RX/RY. If neither pair exists, the right stick is not reported.
        if (axisRawX == Float.MAX_VALUE || axisRawY == Float.MAX_VALUE) {
            if (inputDevice.getMotionRange(MotionEvent.AXIS_Z, event.getSource()) != null && inputDevice.getMotionRange(MotionEvent.AXIS_RZ, event.getSource()) != null) {
                axisRawX = getCenteredAxis(event, inputDevice, MotionEvent.AXIS_Z, historyPos);
                axisRawY = getCenteredAxis(event, inputDevice, MotionEvent.AXIS_RZ, historyPos);
            } else if (inputDevice.getMotionRange(MotionEvent.AXIS_RX, event.getSource()) != null && inputDevice.getMotionRange(MotionEvent.AXIS_RY, event.getSource()) != null) {
                axisRawX = getCenteredAxis(event, inputDevice, MotionEvent.AXIS_RX, historyPos);
                axisRawY = getCenteredAxis(event, inputDevice, MotionEvent.AXIS_RY, historyPos);
            }
        }

        if (x != Float.MAX_VALUE && y != Float.MAX_VALUE) {
            if (gamepadDelegate != null) {

                // The delegate gets the Gamepad's stored values, not the raw x and y, and only
                // when setLeftStick returns true.
                if (gamepad.setLeftStick(x, y)) {
                    gamepadDelegate.onThumbstickMoved(gamepadIndex, StickSide.LEFT, gamepad.getLeftStickX(), gamepad.getLeftStickY());
                }

                handled = true;
            }
        }

        if (axisRawX != Float.MAX_VALUE && axisRawY != Float.MAX_VALUE) {
            if (gamepadDelegate != null) {

                if (gamepad.setRightStick(axisRawX, axisRawY)) {
                    gamepadDelegate.onThumbstickMoved(gamepadIndex, StickSide.RIGHT, gamepad.getRightStickX(), gamepad.getRightStickY());
                }

                handled = true;
            }
        }

        // Each hat axis is handled as two opposing buttons. Negative X presses DPAD_LEFT and
        // positive X presses DPAD_RIGHT, and whichever direction is not pushed gets setButtonUp.
        // For example, hatRawX of -1 followed by 0 leads to LEFT down and then a LEFT up attempt.
        if (hatRawX != Float.MAX_VALUE && hatRawY != Float.MAX_VALUE) {
            if (gamepadDelegate != null) {

                if (hatRawX < 0f) {
                    if (gamepad.setButtonDown(GamepadButtonType.DPAD_LEFT)) {
                        gamepadDelegate.onButtonDown(gamepadIndex, GamepadButtonType.DPAD_LEFT);
                    }
                } else {
                    if (gamepad.setButtonUp(GamepadButtonType.DPAD_LEFT)) {
                        gamepadDelegate.onButtonUp(gamepadIndex, GamepadButtonType.DPAD_LEFT);
                    }
                }

                if (hatRawX > 0f) {
                    if (gamepad.setButtonDown(GamepadButtonType.DPAD_RIGHT)) {
                        gamepadDelegate.onButtonDown(gamepadIndex, GamepadButtonType.DPAD_RIGHT);
                    }
                } else {
                    if (gamepad.setButtonUp(GamepadButtonType.DPAD_RIGHT)) {
                        gamepadDelegate.onButtonUp(gamepadIndex, GamepadButtonType.DPAD_RIGHT);
                    }
                }

                // Negative Y maps to up, following Android's hat axis, where -1 is up and +1 is
                // down.
                if (hatRawY < 0f) {
                    if (gamepad.setButtonDown(GamepadButtonType.DPAD_UP)) {
                        gamepadDelegate.onButtonDown(gamepadIndex, GamepadButtonType.DPAD_UP);
                    }
                } else {
                    if (gamepad.setButtonUp(GamepadButtonType.DPAD_UP)) {
                        gamepadDelegate.onButtonUp(gamepadIndex, GamepadButtonType.DPAD_UP);
                    }
                }

                if (hatRawY > 0f) {
                    if (gamepad.setButtonDown(GamepadButtonType.DPAD_DOWN)) {
                        gamepadDelegate.onButtonDown(gamepadIndex, GamepadButtonType.DPAD_DOWN);
                    }
                } else {
                    if (gamepad.setButtonUp(GamepadButtonType.DPAD_DOWN)) {
                        gamepadDelegate.onButtonUp(gamepadIndex, GamepadButtonType.DPAD_DOWN);
                    }
                }

                handled = true;
            }
        }

        if (axisLeftTrigger != Float.MAX_VALUE) {
            if (gamepadDelegate != null) {
                // Example: an RX reading of 0 becomes (0 + 1) / 2 = 0.5, which scales to 127.5 and
                // casts to byte 127.
                if (needsUnsignedTriggerConversion) {
                    axisLeftTrigger = (axisLeftTrigger + 1) / 2.0f;
                }

                // The float is narrowed to int and then to byte, keeping the low 8 bits. A full
                // press of 1.0 gives 255, which is stored as byte -1 (0xFF when read unsigned).
                if (gamepad.setLeftTrigger((byte) (axisLeftTrigger * 255))) {
                    gamepadDelegate.onTriggerMoved(gamepadIndex, MouseButton.LEFT, gamepad.getLeftTrigger());
                }

                handled = true;
            }
        }

        if (axisRightTrigger != Float.MAX_VALUE) {
            if (gamepadDelegate != null) {
                if (needsUnsignedTriggerConversion) {
                    axisRightTrigger = (axisRightTrigger + 1) / 2.0f;
                }

                if (gamepad.setRightTrigger((byte) (axisRightTrigger * 255))) {
                    gamepadDelegate.onTriggerMoved(gamepadIndex, MouseButton.RIGHT, gamepad.getRightTrigger());
                }

                handled = true;
            }
        }

        return handled;
    }

    /**
     * Maps a key event to a GamepadButtonType, or returns null when the key is not to be reported.
     * Model-specific rules run first and may return early. Keys they do not match fall through to
     * the generic gamepad mapping and then to the D-pad mapping.
     */
    private GamepadButtonType unifyKey(Gamepad gamepad, KeyEvent keyEvent) {
        GamepadButtonType buttonType = null;

        // KEYCODE_BACK is checked before any model rule, so it gives BACK on every pad.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return GamepadButtonType.BACK;
        }

        // On SONY_WIRELESS, L2/R2 key events are dropped (buttonType is still null at this point);
        // other keys go on to the generic mapping.
        if (gamepad.getModel() == Gamepad.Model.SONY_WIRELESS) {
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BUTTON_L2 ||
                    keyEvent.getKeyCode() == KeyEvent.KEYCODE_BUTTON_R2) {
                return buttonType;
            }
        } else if (gamepad.getModel() == Gamepad.Model.DUALSHOCK_4) {
            // Every listed case in this switch returns, so a remapped DualShock 4 key never
            // reaches the generic mapping. L1/R1 are dropped, and unlisted keys fall through.
            int keyCode = keyEvent.getKeyCode();

            // Remap the DualShock 4's key codes to the standard layout
            switch (keyCode) {
                case KeyEvent.KEYCODE_BUTTON_A:
                    return GamepadButtonType.X;
                case KeyEvent.KEYCODE_BUTTON_B:
                    return GamepadButtonType.A;
                case KeyEvent.KEYCODE_BUTTON_C:
                    return GamepadButtonType.B;
                case KeyEvent.KEYCODE_BUTTON_X:
                    return GamepadButtonType.Y;
                case KeyEvent.KEYCODE_BUTTON_Y:
                    return GamepadButtonType.LEFT_SHOULDER;
                case KeyEvent.KEYCODE_BUTTON_Z:
                    return GamepadButtonType.RIGHT_SHOULDER;
                case KeyEvent.KEYCODE_BUTTON_L1:
                case KeyEvent.KEYCODE_BUTTON_R1:
                    return null;
                case KeyEvent.KEYCODE_BUTTON_L2:
                    return GamepadButtonType.BACK;
                case KeyEvent.KEYCODE_BUTTON_R2:
                    return GamepadButtonType.START;
                case KeyEvent.KEYCODE_BUTTON_START:
                    return GamepadButtonType.RIGHT_THUMB;
                case KeyEvent.KEYCODE_BUTTON_SELECT:
                    return GamepadButtonType.LEFT_THUMB;
                default:
                    break;
            }

        } else if (gamepad.getModel() == Gamepad.Model.RAZER_SERVAL && keyEvent.getKeyCode() == 0) {
            switch (keyEvent.getScanCode()) {
                case 314:
                    return GamepadButtonType.BACK;
                case 315:
                    return GamepadButtonType.START;
                default:
                    break;
            }
        } else if (gamepad.getModel() == Gamepad.Model.XBOX && keyEvent.getKeyCode() == 0) {
            switch (keyEvent.getScanCode()) {
                case 704:
                    return GamepadButtonType.DPAD_LEFT;
                case 705:
                    return GamepadButtonType.DPAD_RIGHT;
                case 706:
                    return GamepadButtonType.DPAD_UP;
                case 707:
                    return GamepadButtonType.DPAD_DOWN;
                default:
                    break;
            }
        }

        // Gamepad-sourced buttons return here; a pad's D-pad keys go on to the mapping below.
        // L2/R2 give null because the trigger axes already report them.
        if ((keyEvent.getSource() & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD) {
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_BUTTON_A:
                    buttonType = GamepadButtonType.A;
                    break;
                case KeyEvent.KEYCODE_BUTTON_B:
                    buttonType = GamepadButtonType.B;
                    break;
                case KeyEvent.KEYCODE_BUTTON_X:
                    buttonType = GamepadButtonType.X;
                    break;
                case KeyEvent.KEYCODE_BUTTON_Y:
                    buttonType = GamepadButtonType.Y;
                    break;
                case KeyEvent.KEYCODE_BUTTON_START:
                    buttonType = GamepadButtonType.START;
                    break;
                case KeyEvent.KEYCODE_BUTTON_SELECT:
                    buttonType = GamepadButtonType.BACK;
                    break;
                case KeyEvent.KEYCODE_BACK:
                    buttonType = GamepadButtonType.BACK;
                    break;
                case KeyEvent.KEYCODE_BUTTON_THUMBL:
                    buttonType = GamepadButtonType.LEFT_THUMB;
                    break;
                case KeyEvent.KEYCODE_BUTTON_THUMBR:
                    buttonType = GamepadButtonType.RIGHT_THUMB;
                    break;
                case KeyEvent.KEYCODE_BUTTON_L1:
                    buttonType = GamepadButtonType.LEFT_SHOULDER;
                    break;
                case KeyEvent.KEYCODE_BUTTON_R1:
                    buttonType = GamepadButtonType.RIGHT_SHOULDER;
                    break;
                case KeyEvent.KEYCODE_BUTTON_L2:
                case KeyEvent.KEYCODE_BUTTON_R2:
                    break;
                default:
                    break;
            }

            if (buttonType != null) {
                return buttonType;
            }
        }

        // A D-pad source is accepted here, with DPAD_CENTER treated as A.
        if ((keyEvent.getSource() & InputDevice.SOURCE_DPAD) == InputDevice.SOURCE_DPAD) {
            // onKeyDown and onKeyUp pass only events whose source includes SOURCE_GAMEPAD. So for
            // them this block runs only when the source also carries the D-pad bits and the
            // generic mapping found nothing.
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    buttonType = GamepadButtonType.DPAD_UP;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    buttonType = GamepadButtonType.DPAD_DOWN;
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    buttonType = GamepadButtonType.DPAD_LEFT;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    buttonType = GamepadButtonType.DPAD_RIGHT;
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    buttonType = GamepadButtonType.A;
                    break;
                default:
                    break;
            }

        }

        // Null here means the key is ignored, and the callers then return false without touching
        // Gamepad state.
        return buttonType;
    }

    /**
     * Returns the cached Gamepad for a device id, creating and caching one on first use if the
     * device exists and its sources include gamepad or joystick. Otherwise it returns null and
     * caches nothing, so the device lookup repeats for every event from that id.
     */
    public Gamepad getGamepadForId(int id) {
        Gamepad gamepad = gamepads.get(id);

        if (gamepad == null) {
            InputDevice device = InputDevice.getDevice(id);
            if (device != null) {

                int sources = device.getSources();

                // Check that input comes from a gamepad or a joystick.
                if (((sources & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD)
                        || ((sources & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK)) {
                    String deviceName = device.getName() != null ? device.getName().toLowerCase() : "";
                    String message = "Input device added " + deviceName;

                    // Gamepad gets the lowercased device name, or an empty string when the device
                    // has no name.
                    gamepad = new Gamepad(deviceName);

                    // append is cheapest when id is above every stored key, but it still inserts
                    // in sorted order otherwise.
                    gamepads.append(id, gamepad);

                }
            }
        }

        return gamepad;
    }

    public int getGamepadsCount() {
        return gamepads.size();
    }

    /**
     * Accepts only ACTION_MOVE events from a joystick source; any other generic motion returns
     * false. A device id of -1 marks an event with no physical device.
     */
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Check that the event came from a joystick since a generic motion event can be
        // from many different sources.
        int nDeviceID = event.getDeviceId();
        if (-1 == nDeviceID) {
            return false;
        }

        if ((event.getSource() & InputDevice.SOURCE_JOYSTICK) ==
                InputDevice.SOURCE_JOYSTICK &&
                event.getActionMasked() == MotionEvent.ACTION_MOVE) {

            Gamepad gamepad = getGamepadForId(event.getDeviceId());

            if (gamepad == null) {
                return false;
            }

            // -1 selects the current sample only; historical samples batched into the event are
            // not read.
            return processJoystickInput(gamepad, event, -1);

        }
        return false;
    }

    /**
     * Reports a gamepad button press and returns true only when the delegate was actually called.
     */
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Check that the event came from a gamepad since keyboard press can be
        // handled by standard input processor
        if ((keyEvent.getSource() & InputDevice.SOURCE_GAMEPAD) !=
                InputDevice.SOURCE_GAMEPAD) {
            return false;
        }

        // A repeat count above 0 marks auto-repeat of a held key, so only the first down event of
        // a press is reported.
        if ((keyEvent.getDeviceId() != -1) && (keyEvent.getRepeatCount() <= 0)) {
            Gamepad gamepad = getGamepadForId(keyEvent.getDeviceId());

            if (gamepad == null) {
                return false;
            }

            GamepadButtonType buttonType = unifyKey(gamepad, keyEvent);
            if (null == buttonType) {
                return false;
            }

            // The START listener is called before the delegate, whether or not the press is
            // reported.
            if (GamepadButtonType.START == buttonType && null != onStartHoldListener) {
                onStartHoldListener.onStartDown();
            }

            if (gamepadDelegate != null) {
                if (gamepad.setButtonDown(buttonType)) {
                    gamepadDelegate.onButtonDown(gamepads.indexOfValue(gamepad), buttonType);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Release counterpart of onKeyDown, with the same source, device and mapping checks but no
     * repeat-count filter.
     */
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        // Check that the event came from a gamepad since keyboard press can be
        // handled by standard input processor
        if ((keyEvent.getSource() & InputDevice.SOURCE_GAMEPAD) !=
                InputDevice.SOURCE_GAMEPAD) {
            return false;
        }

        if (-1 == keyEvent.getDeviceId()) {
            return false;
        }

        Gamepad gamepad = getGamepadForId(keyEvent.getDeviceId());

        if (gamepad == null) {
            return false;
        }

        GamepadButtonType buttonType = unifyKey(gamepad, keyEvent);
        if (null == buttonType) {
            return false;
        }

        if (GamepadButtonType.START == buttonType && null != onStartHoldListener) {
            onStartHoldListener.onStartUp();
        }

        if (gamepadDelegate != null) {

            if (gamepad.setButtonUp(buttonType)) {
                gamepadDelegate.onButtonUp(gamepads.indexOfValue(gamepad), buttonType);
                return true;
            }
        }

        return false;
    }

    /**
     * Drops the cached Gamepad, so events from the same id later build a fresh one. Pads with
     * higher ids move down one index.
     */
    public void removeGamepadForId(int deviceId) {
        gamepads.remove(deviceId);
    }

    public void setGamepadDelegate(HardwareGamepadDelegate gamepadDelegate) {
        this.gamepadDelegate = gamepadDelegate;
    }

    public void setOnStartHoldListener(OnStartHoldListener onStartHoldListener) {
        this.onStartHoldListener = onStartHoldListener;
    }

    /**
     * Receives START press and release as separate calls from onKeyDown and onKeyUp.
     */
    public interface OnStartHoldListener {

        void onStartDown();

        void onStartUp();

    }
}
