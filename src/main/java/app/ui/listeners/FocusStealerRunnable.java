/*
 * Stops the focus-stealer view of the credentials screen from taking focus, in both normal and
 * touch mode. It does nothing unless that view and the first-page edit text both exist.
 */
package app.ui.listeners;

import com.gartaren.remotrcloud.activities.UserCredentialsActivity;

public class FocusStealerRunnable implements Runnable {
    public final UserCredentialsActivity owner;

    public FocusStealerRunnable(UserCredentialsActivity userCredentialsActivity) {
        this.owner = userCredentialsActivity;
    }

    @Override
    public void run() {
        if (this.owner.focusStealer != null && this.owner.firstPageEditText != null) {
            this.owner.focusStealer.setFocusable(false);
            this.owner.focusStealer.setFocusableInTouchMode(false);
        }
    }
}
