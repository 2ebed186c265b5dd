/*
 * Turns stick deflection into keyboard key presses, like a digital pad. updateAxes checks each
 * axis against a dead zone and calls setDirection or clearDirection, which update directionBits
 * and send key down or up for the code in keyCodes. The bits record which keys are held, so a key
 * goes down once on entering a direction and up once on leaving it rather than on every axis
 * update.
 */
package app.input.mapping;

import android.util.SparseIntArray;

import com.gartaren.remotrcloud.input.delegates.InputDelegate;

public class DpadStickHandler extends StickHandler {

    public static enum DpadMode {
        ARROWS, WASD
    }

    // Direction bits: 1 up, 2 right, 4 down, 8 left
    public int directionBits;

    // Maps a direction bit to the keyboard scan code it sends
    public SparseIntArray keyCodes = new SparseIntArray();

    public DpadStickHandler(int id, DpadMode mode, InputDelegate delegate) {
        super(id, delegate);

        // Replaces the map from the field initialiser. If no case matches mode, the map stays
        // empty and keyCodes.get returns 0 for every direction.
        keyCodes = new SparseIntArray();

        switch (mode) {
            case WASD:
                keyCodes.put(1, 17);
                keyCodes.put(4, 31);
                keyCodes.put(8, 30);
                keyCodes.put(2, 32);
                break;
            case ARROWS:
                keyCodes.put(1, 57416);
                keyCodes.put(4, 57424);
                keyCodes.put(8, 57419);
                keyCodes.put(2, 57421);
                break;
        }
    }

    @Override
    public void updateAxes(float x, float y) {
        // Each axis is handled separately with a 0.25 dead zone. For example, x -0.6 sets left (8)
        // and clears right (2), while x 0.1 clears both, so opposite keys are never held together.
        if (x < -0.25f) {
            if (!isDirectionSet(8)) {
                setDirection(8);
            }

            if (isDirectionSet(2)) {
                clearDirection(2);
            }
        } else if (x > 0.25f) {
            if (!isDirectionSet(2)) {
                setDirection(2);
            }

            if (isDirectionSet(8)) {
                clearDirection(8);
            }
        } else {
            if (isDirectionSet(8)) {
                clearDirection(8);
            }

            if (isDirectionSet(2)) {
                clearDirection(2);
            }
        }

        // Negative y presses up (bit 1) and positive y presses down (bit 4), with the same checks
        // against repeated key events.
        if (y < -0.25f) {
            if (!isDirectionSet(1)) {
                setDirection(1);
            }

            if (isDirectionSet(4)) {
                clearDirection(4);
            }
        } else if (y > 0.25f) {
            if (!isDirectionSet(4)) {
                setDirection(4);
            }

            if (isDirectionSet(1)) {
                clearDirection(1);
            }
        } else {
            if (isDirectionSet(1)) {
                clearDirection(1);
            }

            if (isDirectionSet(4)) {
                clearDirection(4);
            }
        }
    }

    public final boolean isDirectionSet(final int direction) {
        // Every bit in the mask must be set, so a mask of 3 tests true only while both up and
        // right are held.
        return (directionBits & direction) == direction;
    }

    public final void setDirection(final int direction) {
        directionBits |= direction;
        int key = keyCodes.get(direction);

        if (inputDelegate != null)
            inputDelegate.onKeyDown(key, 0);
    }

    public final void clearDirection(final int direction) {
        directionBits &= ~direction;
        int key = keyCodes.get(direction);

        if (inputDelegate != null)
            inputDelegate.onKeyUp(key, 0);
    }
}
