package app.ui.listeners;

import com.gartaren.remotrcloud.activities.LoginActivity;
import com.gartaren.remotrcloud.models.LoginResponseModel;

/**
 * Any request error hides progress and is reported as ERROR_UNKNOWN, whatever the error was.
 */
public class LoginErrorCallback2 implements d.a.c.t.a_2 {

    public final LoginActivity activity;

    public LoginErrorCallback2(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(d.a.c.x error) {
        activity.showProgress(false);
        LoginActivity.handleLoginReason(activity, LoginResponseModel.Reason.ERROR_UNKNOWN);
    }
}
