/*
 * Adapts one gamepad button type to BaseButtonAction's press/release calls. Each call forwards to
 * the shared InputDelegate as a button-down or button-up event, always with 0 as the first
 * argument.
 */
package app.input.mapping;

import com.gartaren.remotrcloud.input.delegates.InputDelegate;
import com.gartaren.remotrcloud.input.types.GamepadButtonType;

public class GamepadButtonBinding extends BaseButtonAction {
    public final GamepadButtonType type;

    public GamepadButtonBinding(GamepadButtonType type, InputDelegate inputDelegate) {
        super(inputDelegate);

        this.type = type;
    }

    @Override
    public void release() {
        inputDelegate.onButtonUp(0, type);
    }

    @Override
    public void press() {
        inputDelegate.onButtonDown(0, type);
    }
}
