/*
 * Forwards physical keyboard key events to inputDelegate as a translated scan code plus a modifier
 * mask. Both methods return false, leaving the event for other handlers, when the source is not a
 * keyboard, when no delegate is set, or when the key has no translation.
 */
package app.input;

import android.view.InputDevice;
import android.view.KeyEvent;

import com.gartaren.remotrcloud.input.delegates.InputDelegate;

public class KeyEventHandler {

    public InputDelegate inputDelegate;

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Every keyboard source bit must be present; a source that shares only some of them is
        // rejected.
        if ((event.getSource() & InputDevice.SOURCE_KEYBOARD) != InputDevice.SOURCE_KEYBOARD) {
            return false;
        }

        if (inputDelegate != null) {

            // A result of 0 means the key has no translation, so the event is left unconsumed.
            int translated = KeyTranslator.toScanCode(event);

            if (translated == 0) {
                return false;
            }

            // The mask uses Alt 0x01, Ctrl 0x02 and Shift 0x04; for example, Ctrl+Shift gives
            // 0x06.
            int modifiers = 0;

            if (event.isAltPressed()) {
                modifiers = modifiers | 0x01;
            }

            if (event.isCtrlPressed()) {
                modifiers = modifiers | 0x02;
            }

            if (event.isShiftPressed()) {
                modifiers = modifiers | 0x04;
            }

            inputDelegate.onKeyDown(translated, modifiers);
            return true;
        }

        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {

        if ((event.getSource() & InputDevice.SOURCE_KEYBOARD) != InputDevice.SOURCE_KEYBOARD) {
            return false;
        }

        if (inputDelegate != null) {

            // Uses the same translation and mask as onKeyDown, so a release carries the same scan
            // code and modifiers as its press.
            int translated = KeyTranslator.toScanCode(event);

            if (translated == 0) {
                return false;
            }

            int modifiers = 0;

            if (event.isAltPressed()) {
                modifiers = modifiers | 0x01;
            }

            if (event.isCtrlPressed()) {
                modifiers = modifiers | 0x02;
            }

            if (event.isShiftPressed()) {
                modifiers = modifiers | 0x04;
            }

            inputDelegate.onKeyUp(translated, modifiers);
            return true;
        }

        return false;
    }
}
