package app.ui.listeners;

import com.gartaren.remotrcloud.activities.UserAccountActivity;

public class UserAccountErrorCallback implements d.a.c.t.a_2 {
    public UserAccountErrorCallback(UserAccountActivity activity) {
    }

    @Override
    public void b(final d.a.c.x x) {

    }
}
