/*
 * Keyboard callback for the mapping screen. It assigns the entered key code to the currently
 * selected button and then hides the keyboard.
 */
package app.ui.listeners;

import com.gartaren.remotrcloud.activities.GamepadMappingActivity;
import com.gartaren.remotrcloud.views.CustomKeyboard;

public class GamepadMappingKeyListener implements CustomKeyboard.SingleKeyCallback {
    public final GamepadMappingActivity activity;

    public GamepadMappingKeyListener(GamepadMappingActivity gamepadMappingActivity) {
        this.activity = gamepadMappingActivity;
    }

    @Override
    public void onKeyEntered(String str, int i, int i2) {
        // When the code is -1000, no assignment is made, but the keyboard below is still hidden.
        if (-1000 != i) {
            GamepadMappingActivity gamepadMappingActivity = this.activity;
            GamepadMappingActivity.assignInputTo(gamepadMappingActivity, GamepadMappingActivity.getSelectedButton(gamepadMappingActivity), i);
        }
        GamepadMappingActivity.hideKeyboard(this.activity);
    }
}
