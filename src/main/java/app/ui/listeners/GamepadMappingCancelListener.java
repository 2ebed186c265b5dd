/*
 * Dialog button handler that takes no action of its own; the constructor ignores the activity it
 * is given.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.gartaren.remotrcloud.activities.GamepadMappingActivity;

public class GamepadMappingCancelListener implements DialogInterface.OnClickListener {
    public GamepadMappingCancelListener(GamepadMappingActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
