package com.gartaren.remotrcloud.models;

import com.gartaren.remotrcloud.input.types.GamepadButtonType;
import com.gartaren.remotrcloud.io.RMAPMessage;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.PooledByteBufAllocator;

/**
 * The state of one virtual XInput pad, sent to the streamer as an XINPUT_DATA message. The body is
 * the same 13 bytes the companion controller sends: the XINPUT_GAMEPAD structure (buttons, two
 * triggers, four stick axes, little-endian) followed by the pad's index.
 */
public class XInputGamepadModel {
    public final int userIndex;
    public int buttons;
    public byte leftTrigger;
    public byte rightTrigger;
    public short thumbLX;
    public short thumbLY;
    public short thumbRX;
    public short thumbRY;

    public XInputGamepadModel(int userIndex) {
        this.userIndex = userIndex;
    }

    /** The setters return true when the state changed, so only changes are sent. */
    public boolean setButtonDown(GamepadButtonType button) {
        return setButtons(buttons | button.getCode());
    }

    public boolean setButtonUp(GamepadButtonType button) {
        return setButtons(buttons & ~button.getCode());
    }

    private boolean setButtons(int value) {
        boolean changed = value != buttons;
        buttons = value;
        return changed;
    }

    public boolean setThumbLX(float x) {
        short value = toAxis(x);
        boolean changed = value != thumbLX;
        thumbLX = value;
        return changed;
    }

    /** Callers give y growing downwards, XInput counts it upwards. */
    public boolean setThumbLY(float y) {
        short value = toAxis(-y);
        boolean changed = value != thumbLY;
        thumbLY = value;
        return changed;
    }

    public boolean setThumbRX(float x) {
        short value = toAxis(x);
        boolean changed = value != thumbRX;
        thumbRX = value;
        return changed;
    }

    public boolean setThumbRY(float y) {
        short value = toAxis(-y);
        boolean changed = value != thumbRY;
        thumbRY = value;
        return changed;
    }

    /** 0 is released, (byte) 255 = -1 fully pressed. */
    public boolean setLeftTrigger(byte value) {
        boolean changed = value != leftTrigger;
        leftTrigger = value;
        return changed;
    }

    public boolean setRightTrigger(byte value) {
        boolean changed = value != rightTrigger;
        rightTrigger = value;
        return changed;
    }

    private static short toAxis(float value) {
        return (short) (Math.max(-1.0f, Math.min(1.0f, value)) * Short.MAX_VALUE);
    }

    /** A new message with a new buffer each time; the encoder releases the buffer once sent. */
    public RMAPMessage getMessage() {
        ByteBuf data = PooledByteBufAllocator.DEFAULT.buffer(13, 13);
        data.writeShortLE(buttons);
        data.writeByte(leftTrigger);
        data.writeByte(rightTrigger);
        data.writeShortLE(thumbLX);
        data.writeShortLE(thumbLY);
        data.writeShortLE(thumbRX);
        data.writeShortLE(thumbRY);
        data.writeByte(userIndex);
        return new RMAPMessage(RMAPMessage.MessageType.XINPUT_DATA, 0, 1, data);
    }
}
