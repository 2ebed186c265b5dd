/*
 * Assigns the form's pages, titles, input layouts, edit texts, progress view and buttons onto a
 * UserCredentialsActivity. Each of six buttons gets a click listener that forwards to the
 * activity's matching navigation or submit method. It has no parent binding, so it owns every
 * field it sets and clears all of them itself. After the single allowed unbind, both the
 * activity's view fields and this object's button references are null.
 */
package com.gartaren.remotrcloud.activities;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.ui.listeners.ExecuteClickListener;
import app.ui.listeners.FirstPageSecondaryClickListener;
import app.ui.listeners.SecondPageSecondaryClickListener;
import app.ui.listeners.UserCredentialsBackToEmailListener;
import app.ui.listeners.UserCredentialsBackToWelcomeListener;
import app.ui.listeners.UserCredentialsNextListener;

import id.skyegrid.skyegrid.R;

/**
 * Binds the two credential pages of a UserCredentialsActivity and routes their buttons to it.
 */
public class UserCredentialsActivity_ViewBinding implements Unbinder {
    public UserCredentialsActivity target;

    public View nextButtonView;
    public View backToEmailView;
    public View backToWelcomeView;
    public View firstPageSecondaryView;
    public View secondPageSecondaryView;
    public View executeButtonView;

    public UserCredentialsActivity_ViewBinding(UserCredentialsActivity target, View source) {
        this.target = target;

        View view;
        // Plain views are found without a type check. The titles, input layouts and edit texts are
        // checked against their expected classes, so a changed widget type fails here at bind
        // time.
        target.emailPage = Utils.findRequiredView(source, R.id.email_page, "field 'emailPage'");
        target.passwordPage = Utils.findRequiredView(source, R.id.password_page, "field 'passwordPage'");
        target.focusStealer = Utils.findRequiredView(source, R.id.focus_stealer, "field 'focusStealer'");
        target.progress = Utils.findRequiredView(source, R.id.credentials_progress, "field 'progress'");
        target.firstPageTitle = Utils.findRequiredViewAsType(source, R.id.first_page_title, "field 'firstPageTitle'", TextView.class);
        target.secondPageTitle = Utils.findRequiredViewAsType(source, R.id.second_page_title, "field 'secondPageTitle'", TextView.class);
        target.firstPageInputLayout = Utils.findRequiredViewAsType(source, R.id.first_page_input_layout, "field 'firstPageInputLayout'", TextInputLayout.class);
        target.secondPageInputLayout = Utils.findRequiredViewAsType(source, R.id.second_page_input_layout, "field 'secondPageInputLayout'", TextInputLayout.class);
        target.firstPageEditText = Utils.findRequiredViewAsType(source, R.id.first_page_edit_text, "field 'firstPageEditText'", EditText.class);
        target.secondPageEditText = Utils.findRequiredViewAsType(source, R.id.second_page_edit_text, "field 'secondPageEditText'", EditText.class);

        // The execute button and both secondary buttons are fields as well as click targets. Each
        // is found once, cast for the field and kept here for unbinding.
        view = Utils.findRequiredView(source, R.id.execute_button, "field 'executeButton' and method 'execute'");
        target.executeButton = Utils.castView(view, R.id.execute_button, "field 'executeButton'", Button.class);
        executeButtonView = view;
        view.setOnClickListener(new ExecuteClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.first_page_secondary_button, "field 'firstPageSecondaryButton' and method 'firstPageSecondaryButton'");
        target.firstPageSecondaryButton = Utils.castView(view, R.id.first_page_secondary_button, "field 'firstPageSecondaryButton'", TextView.class);
        firstPageSecondaryView = view;
        view.setOnClickListener(new FirstPageSecondaryClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.second_page_secondary_button, "field 'secondPageSecondaryButton' and method 'secondPageSecondaryButton'");
        target.secondPageSecondaryButton = Utils.castView(view, R.id.second_page_secondary_button, "field 'secondPageSecondaryButton'", TextView.class);
        secondPageSecondaryView = view;
        view.setOnClickListener(new SecondPageSecondaryClickListener(this, target));

        // Next and both back buttons are bound only for clicks, so this object holds the only
        // reference to them.
        view = Utils.findRequiredView(source, R.id.next_button, "method 'nextButton'");
        nextButtonView = view;
        view.setOnClickListener(new UserCredentialsNextListener(this, target));

        view = Utils.findRequiredView(source, R.id.back_to_email, "method 'backToEmail'");
        backToEmailView = view;
        view.setOnClickListener(new UserCredentialsBackToEmailListener(this, target));

        view = Utils.findRequiredView(source, R.id.back_to_welcome, "method 'backToWelcome'");
        backToWelcomeView = view;
        view.setOnClickListener(new UserCredentialsBackToWelcomeListener(this, target));
    }

    @Override
    public void unbind() {
        UserCredentialsActivity target = this.target;
        // A second call throws before anything is touched, since the first call set target to
        // null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every view field assigned in the constructor is cleared, so activity code that reads
        // these fields after unbind gets null.
        target.emailPage = null;
        target.passwordPage = null;
        target.focusStealer = null;
        target.progress = null;
        target.firstPageTitle = null;
        target.secondPageTitle = null;
        target.firstPageInputLayout = null;
        target.secondPageInputLayout = null;
        target.firstPageEditText = null;
        target.secondPageEditText = null;
        target.executeButton = null;
        target.firstPageSecondaryButton = null;
        target.secondPageSecondaryButton = null;

        // Each listener is removed before its reference is dropped; otherwise the views would keep
        // pointing back at the activity.
        executeButtonView.setOnClickListener(null);
        executeButtonView = null;
        firstPageSecondaryView.setOnClickListener(null);
        firstPageSecondaryView = null;
        secondPageSecondaryView.setOnClickListener(null);
        secondPageSecondaryView = null;
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
        backToEmailView.setOnClickListener(null);
        backToEmailView = null;
        backToWelcomeView.setOnClickListener(null);
        backToWelcomeView = null;
    }
}
