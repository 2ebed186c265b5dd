/*
 * Butter Knife debouncing click listener. Its constructor ignores the binding passed in, and
 * doClick does nothing besides the throw noted below.
 */
package app.home.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.gartaren.remotrcloud.fragments.LastPlayedFragment_ViewBinding;

public class LastPlayedFirstItemHolder extends DebouncingOnClickListener {
  public LastPlayedFirstItemHolder(LastPlayedFragment_ViewBinding target) {
  }

  @Override
  public void doClick(View v) {
    // Always fails with a NullPointerException
    throw null;
  }
}
