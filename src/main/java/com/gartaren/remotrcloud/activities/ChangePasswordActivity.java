/*
 * Reuses UserCredentialsActivity's two-page form as a password change: the first page takes the
 * old password and the second the new one. submitPassword sends both through
 * appSettings.changePassword. The callbacks hold this activity, and failures come back through
 * onPasswordChangeFailed to handleFailureReason, which turns each reason into a dialog or a field
 * error.
 */
package com.gartaren.remotrcloud.activities;

import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.gartaren.remotrcloud.models.ChangePasswordRequestModel;
import com.gartaren.remotrcloud.models.ChangePasswordResponseModel;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import app.ui.listeners.ChangePasswordSuccessCallback;
import app.ui.listeners.ChangePasswordErrorCallback;

import id.skyegrid.skyegrid.R;

public class ChangePasswordActivity extends UserCredentialsActivity {

    public static void onPasswordChangeFailed(ChangePasswordActivity activity, ChangePasswordResponseModel.Reason reason) {
        activity.handleFailureReason(reason);
    }

    /**
     * ERROR_UNKNOWN shows a connection dialog through a separate if; the else-if chain that
     * follows matches no other branch for it. ERROR_TOKEN_NOT_FOUND changes nothing on screen.
     */
    public final void handleFailureReason(ChangePasswordResponseModel.Reason reason) {
        if (ChangePasswordResponseModel.Reason.ERROR_UNKNOWN == reason) {
            new AlertDialog.Builder(this, R.style.DialogTheme)
                    .setTitle(R.string.request_failed)
                    .setMessage(R.string.check_internet_connection)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }

        if (ChangePasswordResponseModel.Reason.ERROR_INVALID_PASS_OLD == reason) {
            // Goes back to the first page so the error on the old-password field is visible.
            showEmailPage();
            firstPageInputLayout.setError(getString(R.string.error_incorrect_password));
        } else if (ChangePasswordResponseModel.Reason.ERROR_INVALID_PASS_NEW == reason) {
            secondPageInputLayout.setError(getString(R.string.error_incorrect_password));
        } else if (ChangePasswordResponseModel.Reason.ERROR_TOKEN_NOT_FOUND == reason) {
        } else if (ChangePasswordResponseModel.Reason.ERROR_JSON_DATA_EMPTY == reason) {
            showEmailPage();
        }
    }

    @Override
    public void submitPassword() {
        // Old errors are cleared before each submit so only the new result's errors show.
        setLoading(true);
        firstPageInputLayout.setError(null);
        secondPageInputLayout.setError(null);

        // Both passwords are trimmed, so leading or trailing spaces are never sent.
        String oldPassword = firstPageEditText.getText().toString().trim();
        String newPassword = secondPageEditText.getText().toString().trim();

        ChangePasswordRequestModel changePasswordRequestModel = new ChangePasswordRequestModel(oldPassword, newPassword);
        Request request = appSettings.changePassword(changePasswordRequestModel, new ChangePasswordSuccessCallback(this), new ChangePasswordErrorCallback(this));
        request.setTag("UserCredentialsActivity");
        // 10-second timeout, one retry, and a backoff multiplier of 1.0, so the retry also waits
        // 10 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        sessionManager.add(request);
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public void setupViews() {
        firstPageTitle.setText(R.string.type_old_password);
        secondPageTitle.setText(R.string.type_new_password);
        // The login form's secondary buttons have no role here and are hidden.
        firstPageSecondaryButton.setVisibility(View.GONE);
        secondPageSecondaryButton.setVisibility(View.GONE);
        firstPageInputLayout.setHint(getString(R.string.old_password_prompt));
        secondPageInputLayout.setHint(getString(R.string.new_password_prompt));
        executeButton.setText(R.string.change_password);

        firstPageEditText.setInputType(524417);
        firstPageEditText.setTypeface(Typeface.DEFAULT);
    }

    @Override
    public boolean validateEmail(String input) {
        UserCredentialsActivity.ValidationResult checkNotEmpty = checkNotEmpty(input);
        if (!checkNotEmpty.valid) {
            firstPageInputLayout.setError(getString(checkNotEmpty.errorResId));
        }
        return checkNotEmpty.valid;
    }

    @Override
    public boolean validatePassword(String input) {
        UserCredentialsActivity.ValidationResult checkPasswordInput = checkPasswordInput(input);
        if (!checkPasswordInput.valid) {
            secondPageInputLayout.setError(getString(checkPasswordInput.errorResId));
        }
        return checkPasswordInput.valid;
    }

    @Override
    public int getLayoutResource() {
        // Shares the login layout, which is why the base-class fields keep their page names.
        return R.layout.activity_login;
    }
}
