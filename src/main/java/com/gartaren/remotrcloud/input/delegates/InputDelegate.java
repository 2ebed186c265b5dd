/*
 * Single sink for every kind of input a widget can send: keyboard keys with modifiers, gamepad
 * buttons, sticks and triggers per controller, and mouse buttons, motion and wheel. Keys, gamepad
 * buttons and mouse buttons each come as a down and up pair. ButtonWidget and DpadWidget take an
 * instance and pass it to ButtonActionFactory with a key code and modifier.
 */
package com.gartaren.remotrcloud.input.delegates;

import com.gartaren.remotrcloud.input.types.GamepadButtonType;

import app.input.types.StickSide;
import app.input.types.MouseButton;
import app.input.types.MouseButtonCode;
import app.input.types.MouseMode;
import app.input.types.WheelDirection;

public interface InputDelegate {
    void onKeyDown(int keyCode, int modifiers);

    void onButtonDown(int controllerNumber, GamepadButtonType type);

    void onThumbstickMoved(int controllerNumber, StickSide side, float x, float y);

    void onTriggerMoved(int controllerNumber, MouseButton trigger, byte pos);

    void onMouseButtonDown(MouseButtonCode mouseButtonCode);

    void onMouseMoved(MouseMode mode, float x, float y);

    void onMouseWheel(WheelDirection direction);

    void onKeyUp(int keyCode, int modifiers);

    void onButtonUp(int controllerNumber, GamepadButtonType type);

    void onMouseButtonUp(MouseButtonCode mouseButtonCode);
}
