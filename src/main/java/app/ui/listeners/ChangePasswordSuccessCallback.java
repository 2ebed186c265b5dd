/*
 * Volley response listener for the password change request. Every reply first clears the
 * activity's loading state, and then the status decides between a toast that closes the screen and
 * the shared failure handler.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.android.volley.Response;

import com.gartaren.remotrcloud.activities.ChangePasswordActivity;
import com.gartaren.remotrcloud.models.ChangePasswordResponseModel;
import com.gartaren.remotrcloud.models.ResponseStatus;

import id.skyegrid.skyegrid.R;

/**
 * Handles the password change reply: a success closes the screen, anything else is shown by its
 * reason.
 */
public class ChangePasswordSuccessCallback implements Response.Listener<ChangePasswordResponseModel> {
    public final ChangePasswordActivity activity;

    public ChangePasswordSuccessCallback(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ChangePasswordResponseModel response) {
        // Loading ends on every reply, whether or not it succeeded, before the status is looked
        // at.
        activity.setLoading(false);
        if (response.getStatus() == ResponseStatus.SUCCESS) {
            Toast.makeText(activity, R.string.password_changed, Toast.LENGTH_SHORT).show();
            activity.finish();
            // Returning here keeps a screen that has already finished from also running the
            // failure path below.
            return;
        }
        // Any status other than SUCCESS goes to the same handler the error listener uses, but with
        // the reason the server sent instead of a fixed one.
        ChangePasswordActivity.onPasswordChangeFailed(activity, response.getReason());
    }
}
