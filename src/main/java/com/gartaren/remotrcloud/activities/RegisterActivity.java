/*
 * Collects an email and a password over the two pages of the base credentials screen and sends
 * them to the server as a sign-up request. The base class drives the flow: it calls validateEmail
 * and validatePassword on the inputs and then submitPassword. The request's callbacks take this
 * activity, and failures come back through reportRegisterReason into showRegisterError, which
 * marks the failing field. The two secondary buttons open the privacy and terms pages in
 * WebPageActivity.
 */
package com.gartaren.remotrcloud.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.widget.CheckBox;

import com.gartaren.remotrcloud.models.RegisterRequestModel;
import com.gartaren.remotrcloud.models.RegisterResponseModel;
import com.gartaren.remotrcloud.models.RegisterResponseModel.Reason;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import app.ui.listeners.RegisterErrorCallback;
import app.ui.listeners.RegisterResponseCallback;

import id.skyegrid.skyegrid.R;

public class RegisterActivity extends UserCredentialsActivity {

    /**
     * Assigned by RegisterActivity_ViewBinding; its checked state is sent as the last argument of
     * the sign-up request.
     */
    public CheckBox marketingCheckbox;

    /**
     * A static entry point that takes the activity as an argument, so callback classes can pass a
     * failure reason to showRegisterError.
     */
    public static void reportRegisterReason(RegisterActivity activity, RegisterResponseModel.Reason reason) {
        activity.showRegisterError(reason);
    }

    @Override
    public void submitPassword() {
        setLoading(true);
        String email = firstPageEditText.getText().toString().trim();
        String password = secondPageEditText.getText().toString().trim();
        // Build.BRAND and Build.MODEL joined by one space, as in "BRAND MODEL".
        String device = Build.BRAND + " " + Build.MODEL;
        String clientToken = accountManager.refCode;

        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The key may never have been written; in that case null goes into the request unchanged.
        String installReferrer = defaultPrefs.getString("INSTALL_REF", null);

        RegisterRequestModel registerRequestModel = new RegisterRequestModel(email, password, device, clientToken,
                installReferrer, marketingCheckbox.isChecked());
        Request jsonRequest = appSettings.register(registerRequestModel,
                new RegisterResponseCallback(this, email), new RegisterErrorCallback(this));
        jsonRequest.setTag("UserCredentialsActivity");
        // Volley retry policy: 10000 ms timeout, at most one retry, backoff multiplier 1, so the
        // retry waits 10000 + 10000 × 1 = 20000 ms before it times out.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        sessionManager.add(jsonRequest);
    }

    @Override
    public void onEmailPageSecondaryAction() {
        Intent intent = new Intent(this, WebPageActivity.class);
        intent.putExtra("TITLE", "https://gamestream.example/privacy");
        intent.putExtra("PARAMETER_URL", "https://gamestream.example/privacy");
        intent.putExtra("PARAMETER_BLOCK_HORIZONTAL_SCROLLING", false);
        startActivity(intent);
    }

    @Override
    public void onPasswordPageSecondaryAction() {
        Intent intent = new Intent(this, WebPageActivity.class);
        intent.putExtra("TITLE", "https://gamestream.example/terms");
        intent.putExtra("PARAMETER_URL", "https://gamestream.example/terms");
        intent.putExtra("PARAMETER_BLOCK_HORIZONTAL_SCROLLING", false);
        startActivity(intent);
    }

    @Override
    public void setupViews() {
        firstPageTitle.setText(getString(R.string.e_mail_label_register));
        executeButton.setText(getString(R.string.sign_up));
        secondPageSecondaryButton.setText(Html.fromHtml(getString(R.string.accept_tos_and_privacy_line_1)));
        firstPageSecondaryButton.setText(Html.fromHtml(getString(R.string.accept_tos_and_privacy_line_2)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 is handled. An OK or CANCELED result is passed on to this activity's
        // caller, and any other code leaves the result as it was. This activity always closes with
        // the fade/push transition.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
            } else if (resultCode == RESULT_CANCELED) {
                setResult(RESULT_CANCELED);
            }
            overridePendingTransition(R.anim.fade_up_in, R.anim.push_up_out);
            finish();
        }
    }

    @Override
    public boolean validateEmail(String email) {
        ValidationResult result = checkEmailInput(email);
        if (!result.valid) {
            firstPageInputLayout.setError(getString(result.errorResId));
        }
        return result.valid;
    }

    @Override
    public boolean validatePassword(String password) {
        ValidationResult result = checkPasswordInput(password.trim());
        if (!result.valid) {
            secondPageInputLayout.setError(getString(result.errorResId));
        }
        return result.valid;
    }

    /**
     * ERROR_UNKNOWN shows only the dialog and sets no field error, because it is kept out of the
     * else-if chain. Email-side reasons go back to the email page before setting the error so it
     * lands on the visible field. A password error stays on the current page. A reason that
     * matches none of these does nothing.
     */
    public final void showRegisterError(RegisterResponseModel.Reason reason) {

        if (Reason.ERROR_UNKNOWN == reason) {
            new AlertDialog.Builder(this, R.style.DialogTheme)
                    .setTitle(R.string.register_failed)
                    .setMessage(R.string.check_internet_connection)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }

        if (Reason.ERROR_INVALID_PASS == reason) {
            secondPageInputLayout.setError(getString(R.string.error_incorrect_password));
        } else if (Reason.ERROR_INVALID_EMAIL == reason) {
            showEmailPage();
            firstPageInputLayout.setError(getString(R.string.error_invalid_email));
        } else if (Reason.ERROR_ACCOUNT_ALREADY_EXISTS == reason) {
            showEmailPage();
            firstPageInputLayout.setError(getString(R.string.error_account_already_exists));
        } else if (Reason.ERROR_JSON_DATA_EMPTY == reason) {
            showEmailPage();
            firstPageInputLayout.setError(getString(R.string.error_invalid_email));
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_register;
    }
}
