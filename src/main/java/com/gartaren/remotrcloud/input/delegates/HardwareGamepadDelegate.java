/*
 * Receives gamepad events, each tagged with a controller number: button down and up, a
 * thumbstick's x and y for one stick side, and a trigger position as a byte.
 */
package com.gartaren.remotrcloud.input.delegates;

import com.gartaren.remotrcloud.input.types.GamepadButtonType;

import app.input.types.StickSide;
import app.input.types.MouseButton;

public interface HardwareGamepadDelegate {
    void onButtonDown(int controllerNumber, GamepadButtonType type);
    void onButtonUp(int controllerNumber, GamepadButtonType type);
    void onThumbstickMoved(int controllerNumber, StickSide side, float x, float y);
    void onTriggerMoved(int controllerNumber, MouseButton trigger, byte pos);
}
