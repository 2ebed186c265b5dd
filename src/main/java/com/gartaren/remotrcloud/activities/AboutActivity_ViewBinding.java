/*
 * ButterKnife binding that finds the licenses button in the source view and wires its click to the
 * activity. findRequiredView throws if the layout lacks that id.
 */
package com.gartaren.remotrcloud.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.ui.listeners.AboutLicensesClickListener;

import id.skyegrid.skyegrid.R;

public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity target;
  /**
   * Held by the binding because the activity has no field for this button.
   */
  public View licensesButton;

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;
    licensesButton = Utils.findRequiredView(source, R.id.licenses_button, "method 'openThirdPartyLicenses'");
    licensesButton.setOnClickListener(new AboutLicensesClickListener(this, target));
  }

  @Override
  public void unbind() {
    // A second unbind fails instead of clearing twice. The listener is removed before the view
    // reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    licensesButton.setOnClickListener(null);
    licensesButton = null;
  }
}
