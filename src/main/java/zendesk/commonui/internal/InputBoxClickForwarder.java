package zendesk.commonui.internal;

import android.view.View;

import zendesk.commonui.InputBox;

/**
 * Forwards clicks to the click listener held by the InputBox, if there is one.
 */
public class InputBoxClickForwarder implements View.OnClickListener {

    public final InputBox inputBox;

    public InputBoxClickForwarder(final InputBox inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public void onClick(final View v) {
        // The listener is looked up twice, so a null check is needed before each call; with no
        // listener the click is dropped.
        if (inputBox.getInputClickListener() != null) {
            inputBox.getInputClickListener().onClick(v);
        }
    }
}
