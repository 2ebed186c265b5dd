/*
 * Passes a trigger's raw byte straight to the delegate as trigger movement on its side, always
 * with controller id 0 and no press threshold.
 */
package app.input.mapping;

import com.gartaren.remotrcloud.input.delegates.InputDelegate;

import app.input.types.MouseButton;
import d.g.a.h.callbacks.ValueListener;

public class TriggerAnalogAction implements ValueListener {

    public final MouseButton side;

    public final InputDelegate inputDelegate;

    public TriggerAnalogAction(MouseButton side, InputDelegate delegate) {
        this.side = side;

        inputDelegate = delegate;
    }

    @Override
    public void accept(byte value) {
        inputDelegate.onTriggerMoved(0, side, value);
    }
}
