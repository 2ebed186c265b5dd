/*
 * Keeps the state of one virtual pad in wire units and encodes it as an XINPUT_DATA message. Stick
 * setters take floats in -1..1 and trigger setters take raw bytes. Each setter converts first and
 * then compares with the stored value, so input that rounds to the same wire value reports no
 * change. getMessage packs the current state.
 */
package com.gartaren.remotrcloud.models;

import com.gartaren.remotrcloud.input.types.GamepadButtonType;
import com.gartaren.remotrcloud.io.RMAPMessage;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.PooledByteBufAllocator;

/**
 * State of one virtual XInput pad (user index 0 to 3). Every setter reports whether the state
 * changed, so that a message is sent only for real changes.
 */
public class XInputGamepadModel {

    public final int userIndex;

    public int buttons;
    public int leftTrigger, rightTrigger;
    public short thumbLX, thumbLY, thumbRX, thumbRY;

    public XInputGamepadModel(int userIndex) {
        this.userIndex = userIndex;
    }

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

    public boolean setThumbLX(float value) {
        short old = thumbLX;
        thumbLX = toAxis(value);
        return old != thumbLX;
    }

    /**
     * Local sources report Y growing downwards, XInput upwards, so Y is negated.
     */
    public boolean setThumbLY(float value) {
        short old = thumbLY;
        thumbLY = toAxis(-value);
        return old != thumbLY;
    }

    public boolean setThumbRX(float value) {
        short old = thumbRX;
        thumbRX = toAxis(value);
        return old != thumbRX;
    }

    public boolean setThumbRY(float value) {
        short old = thumbRY;
        thumbRY = toAxis(-value);
        return old != thumbRY;
    }

    /**
     * The trigger byte is unsigned: (byte) -1 is fully pressed.
     */
    public boolean setLeftTrigger(byte value) {
        int old = leftTrigger;
        // Masking with 0xFF reads the byte as unsigned, e.g. (byte) -128 becomes 128.
        leftTrigger = value & 0xFF;
        return old != leftTrigger;
    }

    public boolean setRightTrigger(byte value) {
        int old = rightTrigger;
        rightTrigger = value & 0xFF;
        return old != rightTrigger;
    }

    /**
     * Clamps to -1..1, then scales by 32767 and rounds. 1.0 gives 32767, -1.0 gives -32767 (never
     * -32768), 0.5 gives 16384, and 1.7 is clamped to 32767. Input below about 0.000015 rounds to
     * 0.
     */
    private static short toAxis(float value) {
        return (short) Math.round(Math.max(-1f, Math.min(1f, value)) * Short.MAX_VALUE);
    }

    /**
     * XINPUT_DATA with the XINPUT_GAMEPAD block, little-endian: wButtons u16, bLeftTrigger,
     * bRightTrigger, sThumbLX, sThumbLY, sThumbRX, sThumbRY (s16 each), then the user index. The
     * buffer is new on every call, as the encoder releases it.
     */
    public RMAPMessage getMessage() {
        // Initial and maximum capacity are both 13, exactly 2 + 1 + 1 + 4 * 2 + 1 bytes, so the
        // buffer cannot grow.
        ByteBuf data = PooledByteBufAllocator.DEFAULT.buffer(13, 13);
        // writeShortLE keeps only the low 16 bits of the int bitmask.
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
