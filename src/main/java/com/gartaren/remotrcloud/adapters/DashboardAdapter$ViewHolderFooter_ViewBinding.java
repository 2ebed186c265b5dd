/*
 * Binds the dashboard footer's single button, which the footer holder then wires to a click
 * forwarder. unbind nulls the button and throws if the binding was already cleared, so it must be
 * called at most once per binding.
 */
package com.gartaren.remotrcloud.adapters;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.gartaren.remotrcloud.views.VectorCompatButton;

import id.skyegrid.skyegrid.R;

public class DashboardAdapter$ViewHolderFooter_ViewBinding implements Unbinder {
  public DashboardAdapter.ViewHolderFooter target;

  public DashboardAdapter$ViewHolderFooter_ViewBinding(DashboardAdapter.ViewHolderFooter target, View source) {
    this.target = target;

    target.button = Utils.findRequiredViewAsType(source, R.id.suggest_game_button, "field 'button'", VectorCompatButton.class);
  }

  @Override
  public void unbind() {
    DashboardAdapter.ViewHolderFooter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
  }
}
