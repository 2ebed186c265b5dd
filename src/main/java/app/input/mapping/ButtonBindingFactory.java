/*
 * Builds the listener for one trigger slot from a configured key value.
 */
package app.input.mapping;

import com.gartaren.remotrcloud.input.delegates.InputDelegate;

import app.input.types.InputKey;
import app.input.types.MouseButton;
import d.g.a.h.callbacks.ButtonHandler;
import d.g.a.h.callbacks.ValueListener;

public class ButtonBindingFactory {

    public static ValueListener create(int value, int modifier, InputDelegate delegate) {

        // The two trigger key values map to analog passthrough, so the raw byte reaches the
        // delegate as a left or right trigger. Any other value becomes a button that the byte
        // turns on and off through ButtonTriggerAdapter.
        if(value == InputKey.XINPUT_LEFT_TRIGGER.value) {
            return new TriggerAnalogAction(MouseButton.LEFT, delegate);
        } else if(value == InputKey.XINPUT_RIGHT_TRIGGER.value) {
            return new TriggerAnalogAction(MouseButton.RIGHT, delegate);
        } else {
            ButtonHandler action = ButtonActionFactory.create(value, modifier, delegate);

            if(action != null) {
                return new ButtonTriggerAdapter(action);
            }

            // Null when ButtonActionFactory has no action for the value; the caller's trigger slot then
            // ignores input.
            return null;
        }
    }
}
