/*
 * Receives the key picked on the custom keyboard, adds it to the layout as a button, then swaps
 * the keyboard back for the editor list.
 */
package app.input;

import com.gartaren.remotrcloud.views.CustomKeyboard;

public class SingleKeyInputCallback implements CustomKeyboard.SingleKeyCallback {
    public final TouchLayoutController controller;


    public SingleKeyInputCallback(TouchLayoutController touchLayoutController) {
        this.controller = touchLayoutController;
    }

    @Override
    public void onKeyEntered(String letter, int winKeyCode, int osKeyCode) {
        // A winKeyCode of -1000 adds no button, but the views below are still swapped.
        if (winKeyCode != -1000) {
            this.controller.touchLayoutContainer.addButton(letter, winKeyCode, osKeyCode);
        }
        // The list and keyboard are swapped only when a keyboard view exists.
        if (this.controller.keyboardView != null) {
            this.controller.list.show();
            this.controller.keyboardView.hide();
        }
    }
}
