package app.ui.listeners;

import android.view.View;

import com.gartaren.remotrcloud.activities.ConnectionActivity;

/**
 * Keyboard button of the stream screen: shows or hides the on-screen keyboard.
 */
public class KeyboardButtonClickListener implements View.OnClickListener {
    public final ConnectionActivity activity;

    public KeyboardButtonClickListener(ConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onOpenOnscreenKeyboard();
    }
}
