/*
 * Binds a button to a keyboard key sent with a fixed modifier value.
 */
package app.input.mapping;

import com.gartaren.remotrcloud.input.delegates.InputDelegate;

public class KeyAction extends BaseButtonAction {

    /**
     * keyCode and modifier are passed unchanged on both key down and key up, so each release
     * matches its press.
     */
    public final int keyCode;

    public final int modifier;

    public KeyAction(int keyCode, int modifier, InputDelegate inputDelegate) {
        super(inputDelegate);

        this.keyCode = keyCode;
        this.modifier = modifier;
    }

    /**
     * press sends onKeyDown and release sends onKeyUp.
     */
    @Override
    public void release() {
        inputDelegate.onKeyUp(keyCode, modifier);
    }

    @Override
    public void press() {
        inputDelegate.onKeyDown(keyCode, modifier);
    }

}
