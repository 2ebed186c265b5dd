/*
 * Lists UDP message types, each with a numeric code. fromByte maps a received byte back to a
 * constant, and getType narrows the code to a byte.
 */
package com.gartaren.remotrcloud.models;

public enum UdpEvent {
    SERVER_BROADCAST(-1),
    VORTEX_APP_CLOSED(-2),
    OPEN_CONTROLLER_KEYBOARD(-3),
    HIDE_CONTROLLER_KEYBOARD(-4),
    FORCE_OPEN_CONTROLLER_KEYBOARD(-5),
    XINPUT(0),
    KEYBOARD_CHARACTER(1),
    KEYBOARD_DEL(2),
    KEYBOARD_BACKSPACE(3),
    KEYBOARD_ENTER(4),
    VOLUME_UP(5),
    VOLUME_DOWN(6),
    WAKE_VORTEX_APP(7),
    TOGGLE_MENUS(8);

    /**
     * Each case mirrors a constructor code, so a new constant also needs a case here, or it
     * decodes to null. Any unlisted byte, such as 9 or -6, gives null.
     */
    public static UdpEvent fromByte(byte type) {

        switch (type) {
            case -1: return SERVER_BROADCAST;
            case -2: return VORTEX_APP_CLOSED;
            case -3: return OPEN_CONTROLLER_KEYBOARD;
            case -4: return HIDE_CONTROLLER_KEYBOARD;
            case -5: return FORCE_OPEN_CONTROLLER_KEYBOARD;
            case 0: return XINPUT;
            case 1: return KEYBOARD_CHARACTER;
            case 2: return KEYBOARD_DEL;
            case 3: return KEYBOARD_BACKSPACE;
            case 4: return KEYBOARD_ENTER;
            case 5: return VOLUME_UP;
            case 6: return VOLUME_DOWN;
            case 7: return WAKE_VORTEX_APP;
            case 8: return TOGGLE_MENUS;
            default: return null;
        }
    }

    /**
     * The code passed to the constructor, ranging from -5 to 8.
     */
    public int type;
    UdpEvent(int type) {
        this.type = type;
    }

    /**
     * Every code lies between -5 and 8, so the byte cast loses nothing; for example, -1 stays -1.
     */
    public byte getType() {
        return (byte) type;
    }
}
