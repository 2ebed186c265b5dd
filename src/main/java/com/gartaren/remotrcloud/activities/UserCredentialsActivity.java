/*
 * Drives a two-page form. Page one's input must pass validateEmail before the view slides to page
 * two, and page two's input must pass validatePassword before submitPassword runs. Subclasses
 * supply the layout, per-screen view setup, both validators and the submission, and can reuse the
 * check helpers, which return a flag plus a string resource id for the error. Page changes are
 * paired slide animations guarded on the current visibility, and back navigation steps from page
 * two to page one before leaving.
 */
package com.gartaren.remotrcloud.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.util.Patterns;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.account.AccountManager;
import app.di.DaggerAppComponent;
import app.tracking.api.EventTracker;
import app.tracking.impl.AnalyticsTracker;
import app.ui.listeners.BaseCloudActivity;
import app.ui.listeners.EmailPageAnimationListener;
import app.ui.listeners.EmailPageAnimationListener2;
import app.ui.listeners.FirstPageTextWatcher;
import app.ui.listeners.FocusStealerRunnable;
import app.ui.listeners.PasswordPageHideAnimationListener;
import app.ui.listeners.PasswordPageShowAnimationListener;
import app.ui.listeners.SecondPageTextWatcher;
import app.ui.listeners.UserCredentialsEditorActionListener2;

import id.skyegrid.skyegrid.R;

import javax.inject.Inject;

/**
 * Two-page credentials form: the first page takes an e-mail (or the old password), the second the
 * password; subclasses send the request and map the server's answer back onto the pages.
 */
public abstract class UserCredentialsActivity extends BaseCloudActivity {
    @Inject public AccountManager accountManager;
    @Inject public AnalyticsTracker analyticsTracker;
    @Inject public EventTracker eventTracker;

    public View emailPage;
    public View passwordPage;
    public View focusStealer;
    public TextView firstPageTitle;
    public TextView secondPageTitle;
    public TextInputLayout firstPageInputLayout;
    public TextInputLayout secondPageInputLayout;
    public EditText firstPageEditText;
    public EditText secondPageEditText;
    public Button executeButton;
    public TextView firstPageSecondaryButton;
    public TextView secondPageSecondaryButton;
    public View progress;

    public Unbinder unbinder;

    public abstract int getLayoutResource();

    public abstract void setupViews();

    public abstract boolean validateEmail(String email);

    public abstract boolean validatePassword(String password);

    public abstract void submitPassword();

    /** The secondary buttons do nothing unless a screen shows and uses them. */
    public void onEmailPageSecondaryAction() {
    }

    public void onPasswordPageSecondaryAction() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before binding so the views exist. Binding must come before setupViews
        // and the listener registrations below, which all dereference view fields that stay null
        // until bound.
        setContentView(getLayoutResource());
        ((DaggerAppComponent) getAppComponent()).userCredentialsInjector.injectMembers(this);
        unbinder = ButterKnife.bind(this);
        setupViews();
        firstPageEditText.addTextChangedListener(new FirstPageTextWatcher(this));
        secondPageEditText.addTextChangedListener(new SecondPageTextWatcher(this));
        firstPageEditText.setOnEditorActionListener(new UserCredentialsEditorActionListener2(this));
        // Posting defers the focus runnable until the view's message queue runs it, after onCreate
        // has returned.
        focusStealer.post(new FocusStealerRunnable(this));
    }

    @Override
    public void onDestroy() {
        // Pending requests are cancelled before unbinding, so no response callback reaches views
        // whose fields are already null. Subclasses must tag their requests with this same name
        // for the cancel to cover them.
        sessionManager.cancelAll("UserCredentialsActivity");
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    public void goBack() {
        // Back from the password page returns to the first page instead of leaving; only from the
        // first page does it close the screen.
        if (passwordPage.getVisibility() == View.VISIBLE) {
            showEmailPage();
        } else {
            finish();
        }
    }

    public void nextButton() {
        if (validateEmail(firstPageEditText.getText().toString())) {
            showPasswordPage();
        }
    }

    public void backToEmail() {
        showEmailPage();
    }

    public void backToWelcome() {
        finish();
    }

    public void firstPageSecondaryButton() {
        onEmailPageSecondaryAction();
    }

    public void secondPageSecondaryButton() {
        onPasswordPageSecondaryAction();
    }

    public void execute() {
        if (validatePassword(secondPageEditText.getText().toString())) {
            submitPassword();
        }
    }

    public void showEmailPage() {
        // Already showing the first page makes this a no-op, so repeated taps do not restart the
        // animations. Both pages animate at once: the first slides in from the left while the
        // second slides out to the right.
        if (emailPage.getVisibility() == View.VISIBLE) {
            return;
        }
        Animation in = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
        in.setAnimationListener(new EmailPageAnimationListener(this));
        Animation out = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
        out.setAnimationListener(new PasswordPageHideAnimationListener(this));
        emailPage.startAnimation(in);
        passwordPage.startAnimation(out);
        firstPageEditText.requestFocus();
    }

    public void showPasswordPage() {
        if (passwordPage.getVisibility() == View.VISIBLE) {
            return;
        }
        // Mirrors showEmailPage: the first page leaves to the left, the second enters from the
        // right, and focus moves to the second field.
        Animation out = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
        out.setAnimationListener(new EmailPageAnimationListener2(this));
        Animation in = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        in.setAnimationListener(new PasswordPageShowAnimationListener(this));
        emailPage.startAnimation(out);
        passwordPage.startAnimation(in);
        secondPageEditText.requestFocus();
    }

    public static void hideKeyboard(UserCredentialsActivity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A missing input service or view makes this do nothing rather than fail.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** While a request runs the form is locked and a progress indicator replaces the button. */
    public void setLoading(boolean loading) {
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the form does not
        // shift while the progress indicator shows.
        executeButton.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        firstPageEditText.setEnabled(!loading);
        secondPageEditText.setEnabled(!loading);
    }

    public ValidationResult checkEmailInput(String email) {
        // Surrounding spaces are ignored, so a well-formed address with a trailing space is valid.
        // Input of only spaces trims to empty and gets the empty-field error, not the
        // invalid-address one.
        String trimmed = email.trim();
        if (trimmed.isEmpty()) {
            return new ValidationResult(false, R.string.error_field_empty);
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(trimmed).matches()) {
            return new ValidationResult(false, R.string.error_invalid_email);
        }
        return new ValidationResult(true, 0);
    }

    public ValidationResult checkPasswordInput(String password) {
        // The password is not trimmed, so whitespace counts. Eight spaces pass both checks, while
        // any seven characters give the eight-character error.
        if (password.isEmpty()) {
            return new ValidationResult(false, R.string.error_field_empty);
        }
        if (password.length() < 8) {
            return new ValidationResult(false, R.string.error_password_8_chars);
        }
        return new ValidationResult(true, 0);
    }

    public ValidationResult checkNotEmpty(String input) {
        if (input.trim().isEmpty()) {
            return new ValidationResult(false, R.string.error_field_empty);
        }
        return new ValidationResult(true, 0);
    }

    public static class ValidationResult {
        /**
         * errorResId is 0 whenever valid is true and is meaningful only for failures.
         */
        public boolean valid;
        public int errorResId;

        public ValidationResult(boolean valid, int errorResId) {
            this.valid = valid;
            this.errorResId = errorResId;
        }
    }
}
