/*
 * Connects WelcomeActivity to its layout: it stores jinx and signUp in the activity and attaches
 * click listeners to the sign-up, sign-in and back views, each listener built with this binding
 * and the activity. The three clickable views are also kept here so that unbind can detach their
 * listeners; unbind then clears everything and rejects a second call.
 */
package com.gartaren.remotrcloud.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.ui.listeners.WelcomeBackListener;
import app.ui.listeners.WelcomeLoginListener;
import app.ui.listeners.WelcomeRegisterListener;

import id.skyegrid.skyegrid.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  public WelcomeActivity target;

  public View signUpView;
  public View signInView;
  public View backButtonView;

  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.jinx = Utils.findRequiredViewAsType(source, R.id.jinx, "field 'jinx'", ImageView.class);
    // The sign-up view is both a field and a click target, so it is found once as a plain View and
    // then cast to TextView for the field.
    signUpView = Utils.findRequiredView(source, R.id.button_signup, "field 'signUp' and method 'register'");
    target.signUp = Utils.castView(signUpView, R.id.button_signup, "field 'signUp'", TextView.class);
    signUpView.setOnClickListener(new WelcomeRegisterListener(this, target));
    signInView = Utils.findRequiredView(source, R.id.button_signin, "method 'login'");
    signInView.setOnClickListener(new WelcomeLoginListener(this, target));
    backButtonView = Utils.findRequiredView(source, R.id.back_button, "method 'back'");
    backButtonView.setOnClickListener(new WelcomeBackListener(this, target));
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jinx = null;
    target.signUp = null;

    // Listeners are removed before the view references are dropped, so the views stop calling
    // listeners that were built around the now cleared activity.
    signUpView.setOnClickListener(null);
    signUpView = null;
    signInView.setOnClickListener(null);
    signInView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
