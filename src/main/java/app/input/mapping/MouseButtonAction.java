package app.input.mapping;

import com.gartaren.remotrcloud.input.delegates.InputDelegate;

import app.input.types.MouseButtonCode;

/**
 * Binds a button to a mouse button; press sends down and release sends up, as in KeyAction.
 */
public class MouseButtonAction extends BaseButtonAction {

    public final MouseButtonCode type;

    public MouseButtonAction(MouseButtonCode type, InputDelegate inputDelegate) {
        super(inputDelegate);

        this.type = type;
    }

    @Override
    public void release() {
        inputDelegate.onMouseButtonUp(type);
    }

    @Override
    public void press() {
        inputDelegate.onMouseButtonDown(type);
    }
}
