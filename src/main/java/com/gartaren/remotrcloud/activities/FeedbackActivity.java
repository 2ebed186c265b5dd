/*
 * Collects a rating and an optional comment after a game session and posts them for the session
 * key passed in the launching intent. onCreate binds the views and connects the send, skip and
 * rating listeners, and sendFeedback builds the request from the activity's fields. Pending
 * feedback requests are tagged with TAG and cancelled whenever the activity pauses or stops.
 */
package com.gartaren.remotrcloud.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRatingBar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gartaren.remotrcloud.models.FeedbackRequestModel;

import com.android.volley.Request;

import app.di.DaggerAppComponent;
import app.ui.listeners.BaseCloudActivity;
import app.ui.listeners.FeedbackCloseListener;
import app.ui.listeners.FeedbackErrorListener;
import app.ui.listeners.FeedbackRatingBarListener;
import app.ui.listeners.FeedbackSendClickListener;
import app.ui.listeners.FeedbackSuccessListener;

import id.skyegrid.skyegrid.R;

public class FeedbackActivity extends BaseCloudActivity {
    public static final String TAG = FeedbackActivity.class.getName();

    public Unbinder unbinder;

    public Button sendButton;
    public Button skipButton;
    public EditText editText;
    public AppCompatRatingBar ratingBar;
    public TextView questionText;

    /**
     * Read from the "game_session_key" extra; while it is null, sendFeedback does nothing.
     */
    public String gameSessionKey;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback);

        ((DaggerAppComponent) getAppComponent()).mainActivityInjector.injectMembers(this);

        // Binding has to happen before the listener and text setup below, which use the bound
        // views.
        unbinder = ButterKnife.bind(this);

        sendButton.setOnClickListener(new FeedbackSendClickListener(this));

        skipButton.setOnClickListener(new FeedbackCloseListener(this));

        ratingBar.setOnRatingBarChangeListener(new FeedbackRatingBarListener(this));
        final Intent intent = getIntent();

        gameSessionKey = intent.getStringExtra("game_session_key");

        // The question is a format string with the app name inserted.
        String questionText = getString(R.string.how_was_your_vortex_experience_this_session,
                getString(id.skyegrid.skyegrid.R.string.app_name));

        this.questionText.setText(questionText);
    }

    @Override
    public void onDestroy() {
        // Views are unbound before super.onDestroy.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Cancelling on both stop and pause makes sure a request still in flight does not call
        // back into a screen that is no longer in front.
        sessionManager.cancelAll(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();

        sessionManager.cancelAll(TAG);
    }

    public static void sendFeedback(FeedbackActivity activity, String comment) {
        // Nothing is sent without a game session key.
        if (activity.gameSessionKey == null) {
            return;
        }

        FeedbackRequestModel feedback = new FeedbackRequestModel();

        if (comment == null) {
            comment = "";
        } else {
            // A null comment becomes "", and a longer one is cut to its first 10000 characters;
            // for example, 12000 characters are sent as 10000.
            comment = comment.substring(0, Math.min(comment.length(), 10000));
        }

        feedback.comment = comment;

        // The cast drops the fractional part and the result is clamped to 1..5. For example, 3.5
        // stars is sent as 3, and 0 stars is sent as 1.
        int rating = (int) activity.ratingBar.getRating();

        if (rating < 1) {
            rating = 1;
        } else if (rating > 5) {
            rating = 5;
        }

        feedback.rating = rating;

        final Request request = activity.appSettings.
                sendFeedback(activity.gameSessionKey,
                  feedback,
                  new FeedbackSuccessListener(activity),
                  new FeedbackErrorListener(activity));

        // The tag is what onPause and onStop use to cancel this request.
        request.setTag(TAG);

        activity.sessionManager.add(request);
    }
}
