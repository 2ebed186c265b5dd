/*
 * Base for stick bindings. It holds the delegate and source id, and each subclass turns axis
 * updates into its own output.
 */
package app.input.mapping;

import com.gartaren.remotrcloud.input.delegates.InputDelegate;

public abstract class StickHandler {

    public final InputDelegate inputDelegate;

    public final int sourceId;

    public StickHandler(int id, InputDelegate delegate) {
        inputDelegate = delegate;
        sourceId = id;
    }

    public abstract void updateAxes(float x, float y);
}
