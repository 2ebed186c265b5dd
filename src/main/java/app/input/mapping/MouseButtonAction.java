package app.input.mapping;

import com.gartaren.remotrcloud.input.delegates.InputDelegate;

import app.input.types.MouseButtonCode;

/**
 * Binds a button to a mouse button; press sends up and release sends down, as in KeyAction.
 */
public class MouseButtonAction extends BaseButtonAction {

    public final MouseButtonCode type;

    public MouseButtonAction(MouseButtonCode type1, InputDelegate inputDelegate) {
        super(inputDelegate);

        type = type1;
    }

    @Override
    public void press() {
        inputDelegate.onMouseButtonUp(type);
    }

    @Override
    public void release() {
        inputDelegate.onMouseButtonDown(type);
    }
}
