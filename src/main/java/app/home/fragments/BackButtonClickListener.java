/*
 * Click handler that calls onBackPressed on the activity hosting the MoreItemsFragment it was
 * built with.
 */
package app.home.fragments;

import android.view.View;

public class BackButtonClickListener implements View.OnClickListener {

  public final MoreItemsFragment moreItemsFragment;

  public BackButtonClickListener(MoreItemsFragment moreItemsFragment) {
    this.moreItemsFragment = moreItemsFragment;
  }

  @Override public void onClick(View v) {
    moreItemsFragment.getActivity().onBackPressed();
  }
}
