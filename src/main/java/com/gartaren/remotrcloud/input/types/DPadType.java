/*
 * Lists the five layouts a D-pad widget can take, each with an int value.
 */
package com.gartaren.remotrcloud.input.types;

public enum DPadType {
    ARROWS(0),
    WASD(1),
    XINPUT_BUTTONS(2),
    XINPUT_DPAD(3),
    MOUSE(4);

    public final int value;

    DPadType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
