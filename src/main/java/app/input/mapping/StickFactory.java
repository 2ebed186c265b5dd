/*
 * Picks the stick handler for one layout control by its ControlType and passes the control id and
 * delegate through. The choices are the left or right analog stick, a d-pad that sends arrows or
 * WASD, or one of four mouse modes.
 */
package app.input.mapping;

import com.gartaren.remotrcloud.input.delegates.InputDelegate;

import app.input.types.ControlType;
import app.input.types.StickSide;

/**
 * Builds the stick controller for a control type; null gives null (the stick does nothing).
 */
public class StickFactory {

    public static StickHandler create(int id, ControlType type, InputDelegate delegate) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case LEFT_STICK:
                return new AnalogStickHandler(id, StickSide.LEFT, delegate);
            case RIGHT_STICK:
                return new AnalogStickHandler(id, StickSide.RIGHT, delegate);
            case ARROWS:
                return new DpadStickHandler(id, DpadStickHandler.DpadMode.ARROWS, delegate);
            case WASD:
                return new DpadStickHandler(id, DpadStickHandler.DpadMode.WASD, delegate);
            case MOUSE:
                return new MouseStickHandler(id, MouseStickHandler.MouseType.MOUSE, delegate);
            case MOUSE_PLUS_LEFT:
                return new MouseStickHandler(id, MouseStickHandler.MouseType.MOUSE_PLUS_LEFT, delegate);
            case MOUSE_PLUS_MIDDLE:
                return new MouseStickHandler(id, MouseStickHandler.MouseType.MOUSE_PLUS_MIDDLE, delegate);
            // Every ControlType not named above, not only MOUSE_PLUS_RIGHT, becomes a
            // MOUSE_PLUS_RIGHT mouse stick, so an unlisted type behaves like that mode without any
            // error.
            default:
                return new MouseStickHandler(id, MouseStickHandler.MouseType.MOUSE_PLUS_RIGHT, delegate);
        }
    }
}
