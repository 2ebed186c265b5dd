/*
 * ButterKnife binding for GalleryActivity. It fills the pager field and the two arrow fields, and
 * hooks each arrow and the back button to a click listener built with this binding and the target.
 * findRequiredView fails at once if the layout lacks one of the ids.
 */
package com.gartaren.remotrcloud.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.ui.listeners.BackButtonClickListener;
import app.ui.listeners.NextButtonClickListener;
import app.ui.listeners.PrevButtonClickListener;

import id.skyegrid.skyegrid.R;

public class GalleryActivity_ViewBinding implements Unbinder {
  public GalleryActivity target;
  /**
   * The back button has no field on the activity, so the binding holds it in order to clear its
   * listener later.
   */
  public View backButton;

  public GalleryActivity_ViewBinding(GalleryActivity target, View source) {
    this.target = target;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.prevButton = Utils.findRequiredView(source, R.id.prev_button, "field 'prevButton' and method 'onPrev'");
    target.prevButton.setOnClickListener(new PrevButtonClickListener(this, target));
    target.nextButton = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onNext'");
    target.nextButton.setOnClickListener(new NextButtonClickListener(this, target));
    backButton = Utils.findRequiredView(source, R.id.back_button, "method 'onBack'");
    backButton.setOnClickListener(new BackButtonClickListener(this, target));
  }

  @Override
  public void unbind() {
    GalleryActivity target = this.target;
    // A second unbind throws rather than reaching for views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.viewPager = null;
    // Each listener comes off before its reference is dropped. Doing it the other way round would
    // lose the view needed to clear the listener.
    target.prevButton.setOnClickListener(null);
    target.prevButton = null;
    target.nextButton.setOnClickListener(null);
    target.nextButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
