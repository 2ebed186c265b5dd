/*
 * Calls send on the held InputBox on every click, whichever view reported the click.
 */
package zendesk.commonui.internal;

import android.view.View;

import zendesk.commonui.InputBox;

public class InputBoxSendClickListener implements View.OnClickListener {
    public final InputBox inputBox;

    public InputBoxSendClickListener(final InputBox inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public void onClick(final View v) {
        inputBox.send();
    }
}
