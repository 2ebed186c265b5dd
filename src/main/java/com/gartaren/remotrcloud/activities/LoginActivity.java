/*
 * Implements the login screen on top of a two-page credentials flow, email first and password
 * second, whose fields, pages and request plumbing come from UserCredentialsActivity.
 * submitPassword turns the trimmed inputs into a login request, and the static helpers build the
 * password-recovery and account-info requests; all are tagged alike and handed to sessionManager
 * with callback objects that take this activity. Server failures come back as Reason values, which
 * showLoginError and showForgotPasswordError map to a dialog or to an error on one of the two
 * input layouts. When the email is at fault, they switch back to the email page first.
 */
package com.gartaren.remotrcloud.activities;

import android.content.Intent;
import android.os.Build;
import android.support.v7.app.AlertDialog;

import com.gartaren.remotrcloud.models.ForgotPasswordResponseModel;
import com.gartaren.remotrcloud.models.LoginRequestModel;
import com.gartaren.remotrcloud.models.LoginResponseModel;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import app.ui.listeners.ForgotPasswordCallback;
import app.ui.listeners.LoginAccountInfoCallback;
import app.ui.listeners.LoginErrorCallback;
import app.ui.listeners.LoginErrorCallback2;
import app.ui.listeners.LoginFinishCallback;
import app.ui.listeners.LoginRetryDialogListener;
import app.ui.listeners.LoginSuccessCallback;

import id.skyegrid.skyegrid.R;

public class LoginActivity extends UserCredentialsActivity {
    @Override
    public void submitPassword() {
        // Loading is switched on before the request is built; nothing in this method turns it off
        // again.
        setLoading(true);

        // Reset errors.
        firstPageInputLayout.setError(null);
        // Both errors are cleared so a message left from an earlier attempt does not stay beside
        // fresh input.
        secondPageInputLayout.setError(null);

        String email = firstPageEditText.getText().toString().trim();
        // The password is trimmed like the email, so leading or trailing spaces typed into it are
        // not sent.
        String password = secondPageEditText.getText().toString().trim();
        // The third argument describes the device as brand and model joined by one space; for
        // example, brand A1 and model B2 give "A1 B2".
        final LoginRequestModel stub = new LoginRequestModel(email, password, Build.BRAND + " " + Build.MODEL);

        // The request is only configured here; its tag and retry policy are set before it is
        // handed to sessionManager, so they apply from the first attempt.
        Request sb = appSettings.login(stub,
            new LoginSuccessCallback(this),
            new LoginErrorCallback2(this));
        {
            // The shared tag lets every request from this screen be cancelled as one group through
            // Volley's tag-based cancel.
            sb.setTag("UserCredentialsActivity");
            // With Volley's policy this means a 10000 ms first timeout and one retry, and the
            // multiplier of 1.0 adds the full timeout again for the retry, so the second attempt
            // waits up to 20000 ms.
            sb.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));

            sessionManager.add(sb);
        }
    }

    @Override
    public void onEmailPageSecondaryAction() {
        // Show Registration; its result goes to whoever started this login screen.
        startActivity(new Intent(this, RegisterActivity.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        // The slide animations are set right after startActivity, which is when
        // overridePendingTransition applies to the switch.
        overridePendingTransition(
            R.anim.slide_in_top_to_bottom,
            R.anim.slide_out_bottom_to_top);
        // Finishing removes the login screen from the back stack, so back from registration does
        // not return here.
        finish();
    }

    @Override
    public void onPasswordPageSecondaryAction() {
        // One listener instance is given to both the cancel and OK buttons, so it receives each
        // click together with the button that was pressed.
        final LoginRetryDialogListener listener = new LoginRetryDialogListener(this);

        // Show dialog
        new AlertDialog.Builder(this, R.style.DialogTheme)
            .setTitle(R.string.forgot_password)
            .setMessage(R.string.forgot_password_dialog_msg)
            .setNegativeButton(R.string.cancel, listener)
            .setPositiveButton(R.string.ok, listener)
            .show();
    }

    @Override
    public void setupViews() {
        // Only the labels differ for the login variant; the two-page views themselves come from
        // the shared layout.
        firstPageTitle.setText(getString(R.string.e_mail_label_login));
        executeButton.setText(getString(R.string.sign_in));
        secondPageSecondaryButton.setText(getString(R.string.forgot_password));
        firstPageSecondaryButton.setText(getString(R.string.create_new_account));
    }

    @Override
    public boolean validateEmail(String email) {
        // The check is the inherited one; on failure its error resource is shown under the email
        // field and false is returned.
        ValidationResult result = checkEmailInput(email);
        if (!result.valid) {
            firstPageInputLayout.setError(getString(result.errorResId));
        }
        return result.valid;
    }

    @Override
    public boolean validatePassword(String password) {
        // A password only has to be non-empty here; a wrong password is reported by the server as
        // ERROR_INVALID_PASS and shown by showLoginError.
        ValidationResult result = checkNotEmpty(password);
        if (!result.valid) {
            secondPageInputLayout.setError(getString(result.errorResId));
        }
        return result.valid;
    }

    public final void showLoginError(LoginResponseModel.Reason reason) {
        // The unknown-error dialog is a separate if, not part of the chain below, and no chained
        // reason equals it, so ERROR_UNKNOWN shows only the dialog. Because the constant is on the
        // left, a null reason matches nothing and shows nothing.
        if(LoginResponseModel.Reason.ERROR_UNKNOWN == reason) {
            new AlertDialog.Builder(this, R.style.DialogTheme)
                .setTitle(R.string.log_in_failed)
                .setMessage(R.string.check_internet_connection)
                .setPositiveButton(R.string.ok, null)
                .show();
        }
        // A wrong password keeps the user on the password page; each email-related reason below
        // first returns to the email page so its error lands on a visible field.
        if (LoginResponseModel.Reason.ERROR_INVALID_PASS == reason) {
            secondPageInputLayout.setError(getString(R.string.error_incorrect_password));
        } else if (LoginResponseModel.Reason.ERROR_INVALID_EMAIL == reason) {
            showEmailPage();
            firstPageInputLayout.setError(getString(R.string.error_invalid_email));
        } else if (LoginResponseModel.Reason.ERROR_ACCOUNT_NOT_EXISTS == reason) {
            showEmailPage();
            firstPageInputLayout.setError(getString(R.string.error_account_not_exists));
        } else if (LoginResponseModel.Reason.ERROR_BAD_INPUT == reason) {
            showEmailPage();
            firstPageInputLayout.setError(getString(R.string.error_invalid_email));
        } else if (LoginResponseModel.Reason.ERROR_RATE_LIMIT_EXCEEDED == reason) {
            showEmailPage();
            firstPageInputLayout.setError(getString(R.string.error_rate_limit_exceeded));
        }
    }

    /**
     * Same mapping for the recovery request: unknown failures get a dialog, the two email reasons
     * move back to the email page with a message, and any other or null reason does nothing.
     */
    public final void showForgotPasswordError(ForgotPasswordResponseModel.Reason reason) {
        if(ForgotPasswordResponseModel.Reason.ERROR_UNKNOWN == reason) {
            new AlertDialog.Builder(this, R.style.DialogTheme)
                    .setTitle(R.string.request_failed)
                    .setMessage(R.string.check_internet_connection)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
        if (ForgotPasswordResponseModel.Reason.ERROR_EMAIL_NOT_FOUND == reason) {
            showEmailPage();
            firstPageInputLayout.setError(getString(R.string.error_account_not_exists));
        } else if (ForgotPasswordResponseModel.Reason.ERROR_INVALID_EMAIL == reason) {
            showEmailPage();
            firstPageInputLayout.setError(getString(R.string.error_invalid_email));
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_login;
    }

    /**
     * Static wrapper that takes the activity explicitly and only forwards to showLoginError.
     */
    public static void handleLoginReason(LoginActivity activity,  LoginResponseModel.Reason reason) {
        activity.showLoginError(reason);
    }

    /**
     * Builds a password-recovery request for the trimmed email on the first page, with a plain
     * Object as its first argument, and queues it with the same tag and retry policy as
     * submitPassword.
     */
    public static void sendLoginRequest(LoginActivity activity) {
        final String email = activity.firstPageEditText.getText().toString().trim();
        final Object stub = new Object();

        Request sb = activity.appSettings.requestPasswordRecovery(stub, email,
            new ForgotPasswordCallback(activity),
            new LoginErrorCallback(activity));
        {
            sb.setTag("UserCredentialsActivity");
            sb.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));

            activity.sessionManager.add(sb);
        }
    }

    /**
     * Forwards the recovery failure reason to showForgotPasswordError.
     */
    public static void handleForgotPasswordReason(LoginActivity activity,  ForgotPasswordResponseModel.Reason reason) {
        activity.showForgotPasswordError(reason);
    }

    /**
     * Queues an account-info request with the account-info and finish callbacks; no retry policy
     * is set here, so the request keeps the one it was created with, unlike the two requests
     * above.
     */
    public static void sendForgotPasswordRequest(LoginActivity activity) {
        Request sb;
        sb = activity.appSettings.getAccountInfo(
            new LoginAccountInfoCallback(activity),
            new LoginFinishCallback(activity)
        );
        {
            sb.setTag("UserCredentialsActivity");

            activity.sessionManager.add(sb);
        }
    }
}
