/*
 * Editor action listener for the first credentials field: on the accepted actions it validates the
 * typed email and, when it passes, moves on to the password page.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.gartaren.remotrcloud.activities.UserCredentialsActivity;

public class UserCredentialsEditorActionListener2 implements TextView.OnEditorActionListener {
    public final UserCredentialsActivity activity;

    public UserCredentialsEditorActionListener2(UserCredentialsActivity userCredentialsActivity) {
        this.activity = userCredentialsActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        boolean handled = false;
        // The null check matters because the editor passes no event for plain action ids; only the
        // second form reads the event's action and key code.
        if (actionId == 6 || (actionId == 0 && event != null && event.getAction() == 0 && event.getKeyCode() == 66)) {
            if (this.activity.validateEmail(this.activity.firstPageEditText.getText().toString())) {
                this.activity.showPasswordPage();
                handled = true;
            }
        }
        // Returns true only when the password page was shown; returning false leaves the action to
        // the default handling, which also happens for invalid emails.
        return handled;
    }
}
