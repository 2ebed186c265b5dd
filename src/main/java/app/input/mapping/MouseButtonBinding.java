/*
 * Turns press and release of a fixed MouseButton into trigger-moved events on the InputDelegate,
 * using a fixed first argument of 0.
 */
package app.input.mapping;

import com.gartaren.remotrcloud.input.delegates.InputDelegate;

import app.input.types.MouseButton;

public class MouseButtonBinding extends BaseButtonAction {
    public final MouseButton type;

    public MouseButtonBinding(MouseButton type, InputDelegate inputDelegate) {
        super(inputDelegate);

        this.type = type;
    }

    @Override
    public void release() {
        inputDelegate.onTriggerMoved(0, type, (byte) 0);
    }

    @Override
    public void press() {
        // (byte) -1 has all bits set, 255 when read unsigned; release sends 0.
        inputDelegate.onTriggerMoved(0, type, (byte) -1);
    }
}
