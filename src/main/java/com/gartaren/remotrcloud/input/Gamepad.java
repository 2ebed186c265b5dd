/*
 * Holds the latest sticks, triggers and button bits of one physical pad, and classifies its model
 * from the device name. Each setter stores the new value and returns whether it differed from the
 * stored one, so the caller can forward only real changes. The getters read back the same fields.
 * hasHatAxes is only stored here and never derived.
 */
package com.gartaren.remotrcloud.input;

import com.gartaren.remotrcloud.input.types.GamepadButtonType;

/**
 * Last known state of one hardware pad. Every setter reports whether the state changed, so that
 * only changes are passed on.
 */
public class Gamepad {

    /**
     * Pad families whose buttons Android reports in a non-standard way.
     */
    public enum Model {
        SONY_WIRELESS, DUALSHOCK_4, RAZER_SERVAL, XBOX, GENERIC
    }

    public final Model model;

    public boolean hasHatAxes;

    public int buttons;
    public float leftStickX, leftStickY, rightStickX, rightStickY;
    public byte leftTrigger, rightTrigger;

    /**
     * @param deviceName the input device's name in lower case
     */
    public Gamepad(String deviceName) {
        model = modelOf(deviceName);
    }

    /**
     * The substring tests run in order and the first hit wins: "sony wireless controller" matches
     * the third test and gives DUALSHOCK_4, not SONY_WIRELESS. The tests are case-sensitive, so
     * the name must already be lower case.
     */
    private static Model modelOf(String name) {
        if (name.contains("razer serval")) {
            return Model.RAZER_SERVAL;
        } else if (name.contains("xbox") || name.contains("x-box")) {
            return Model.XBOX;
        } else if (name.contains("wireless controller")) {
            // The name Android gives the DualShock 4
            return Model.DUALSHOCK_4;
        } else if (name.contains("sony") || name.contains("playstation")) {
            return Model.SONY_WIRELESS;
        }
        return Model.GENERIC;
    }

    public Model getModel() {
        return model;
    }

    public boolean hasHatAxes() {
        return hasHatAxes;
    }

    public void setHasHatAxes(boolean hasHatAxes) {
        this.hasHatAxes = hasHatAxes;
    }

    public boolean setLeftStick(float x, float y) {
        // Floats are compared exactly, so any difference, however small, counts as a change.
        boolean changed = x != leftStickX || y != leftStickY;
        leftStickX = x;
        leftStickY = y;
        return changed;
    }

    public float getLeftStickX() {
        return leftStickX;
    }

    public float getLeftStickY() {
        return leftStickY;
    }

    public boolean setRightStick(float x, float y) {
        boolean changed = x != rightStickX || y != rightStickY;
        rightStickX = x;
        rightStickY = y;
        return changed;
    }

    public float getRightStickX() {
        return rightStickX;
    }

    public float getRightStickY() {
        return rightStickY;
    }

    /**
     * buttons is a bit set of getCode values. Pressing a button whose bit is already set, e.g.
     * code 0x1 with buttons 0x1, leaves buttons unchanged and returns false.
     */
    public boolean setButtonDown(GamepadButtonType button) {
        int old = buttons;
        buttons |= button.getCode();
        return old != buttons;
    }

    public boolean setButtonUp(GamepadButtonType button) {
        int old = buttons;
        buttons &= ~button.getCode();
        return old != buttons;
    }

    public boolean setLeftTrigger(byte value) {
        boolean changed = value != leftTrigger;
        leftTrigger = value;
        return changed;
    }

    public byte getLeftTrigger() {
        return leftTrigger;
    }

    public boolean setRightTrigger(byte value) {
        boolean changed = value != rightTrigger;
        rightTrigger = value;
        return changed;
    }

    public byte getRightTrigger() {
        return rightTrigger;
    }
}
