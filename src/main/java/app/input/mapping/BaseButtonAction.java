/*
 * Shared base for button actions, holding the delegate that subclasses' press and release calls
 * send input to.
 */
package app.input.mapping;

import com.gartaren.remotrcloud.input.delegates.InputDelegate;

import d.g.a.h.callbacks.ButtonHandler;

public abstract class BaseButtonAction implements ButtonHandler {

    public final InputDelegate inputDelegate;

    public BaseButtonAction(InputDelegate delegate) {
        inputDelegate = delegate;
    }
}
