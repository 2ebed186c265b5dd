/*
 * Timer task that, when it fires, sends a key-up for the stored key code and modifiers to the
 * keyboard's input delegate. It runs on the timer's thread.
 */
package app.images;

import com.gartaren.remotrcloud.views.CustomKeyboard;

import java.util.TimerTask;

public class KeyInputTask extends TimerTask {


    public final int keyCode;

    public final CustomKeyboard keyboard;

    public final int modifiers;

    public KeyInputTask(CustomKeyboard keyboard, int keyCode, int modifiers) {
        super();
        this.keyboard = keyboard;
        this.keyCode = keyCode;
        this.modifiers = modifiers;
    }

    @Override
    public void run() {
        this.keyboard.inputDelegate.onKeyUp(this.keyCode, this.modifiers);
    }

}
