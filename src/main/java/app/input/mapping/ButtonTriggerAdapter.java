/*
 * Turns a trigger's byte value into presses and releases of the wrapped button action.
 */
package app.input.mapping;

import d.g.a.h.callbacks.ButtonHandler;
import d.g.a.h.callbacks.ValueListener;

public class ButtonTriggerAdapter implements ValueListener {

    public final ButtonHandler action;

    public ButtonTriggerAdapter(ButtonHandler action) {
        this.action = action;
    }

    @Override
    public void accept(byte value) {
        // A negative byte presses and zero or positive releases. Every call sends one of the two,
        // so repeated values resend it.
        if(value >= 0) {
            action.release();
        } else {
            action.press();
        }
    }
}
