/*
 * Keeps the rating at one star or more: any change below 1.0, zero included, is pushed back to
 * 1.0.
 */
package app.ui.listeners;

import android.widget.RatingBar;

import com.gartaren.remotrcloud.activities.FeedbackActivity;

public class FeedbackRatingBarListener implements RatingBar.OnRatingBarChangeListener {
    public FeedbackRatingBarListener(FeedbackActivity feedbackActivity) {
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rat, boolean fromUser) {
        if (rat < 1.0f) {
            // setRating fires this listener again with 1.0, which passes the check, so the
            // correction does not loop.
            ratingBar.setRating(1.0f);
        }
    }
}
