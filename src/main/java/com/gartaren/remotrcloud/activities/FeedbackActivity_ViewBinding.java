/*
 * Looks up the feedback screen's five views by resource id and stores them in the activity's
 * fields, then clears them on unbind. It has no parent binding, so all cleanup happens here.
 */
package com.gartaren.remotrcloud.activities;

import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import id.skyegrid.skyegrid.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  public FeedbackActivity target;

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has the wrong type.
    target.sendButton = Utils.findRequiredViewAsType(source, R.id.send_button, "field 'sendButton'", Button.class);
    target.skipButton = Utils.findRequiredViewAsType(source, R.id.skip_button, "field 'skipButton'", Button.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.comment_editext, "field 'editText'", EditText.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", AppCompatRatingBar.class);
    target.questionText = Utils.findRequiredViewAsType(source, R.id.question, "field 'questionText'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendButton = null;
    target.skipButton = null;
    target.editText = null;
    target.ratingBar = null;
    target.questionText = null;
  }
}
