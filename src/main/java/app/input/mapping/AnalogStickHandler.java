/*
 * Relays stick axes unchanged to the delegate as thumbstick movement, tagged with this handler's
 * source id and the stick side chosen at construction.
 */
package app.input.mapping;

import com.gartaren.remotrcloud.input.delegates.InputDelegate;

import app.input.types.StickSide;

public class AnalogStickHandler extends StickHandler {

    public final StickSide type;

    public AnalogStickHandler(int id, StickSide type, InputDelegate delegate) {
        super(id, delegate);

        this.type = type;
    }

    @Override
    public void updateAxes(float x, float y) {
        inputDelegate.onThumbstickMoved(sourceId, type, x, y);
    }
}
