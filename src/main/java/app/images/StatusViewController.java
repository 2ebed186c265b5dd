/*
 * Switches a screen between three states (error, content, progress) by fading the matching view in
 * and the other two out, each over 200 ms. The root view holds the error text and an optional
 * retry button whose clicks go to the OnRefreshListener.
 */
package app.images;

import android.view.View;
import android.widget.TextView;

import id.skyegrid.skyegrid.R;

public class StatusViewController {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public View rootView;

    public View contentView;

    public View progressBar;

    public TextView errorMessage;

    public View retryButton;

    public OnRefreshListener listener;

    public StatusViewController(View rootView, View contentView, View progressBar) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.progressBar = progressBar;
        // Configuration
        this.errorMessage = (TextView) rootView.findViewById(R.id.error_message);
        this.retryButton = rootView.findViewById(R.id.retry);
        // Retry is optional; when it is absent, no click handler is attached.
        if (retryButton != null) {
            // Set listener
            this.retryButton.setOnClickListener(new StatusRefreshClickListener(this));
        }
    }

    /**
     * Sets the message before the fade so the error view shows the new text as it appears.
     */
    public void showError(String message) {
        this.errorMessage.setText(message);
        this.fadeIn(rootView);
        this.fadeOut(contentView);
        this.fadeOut(progressBar);
        // Focus retry
        if (this.retryButton != null) {
            this.retryButton.requestFocus();
        }
    }

    public void showContent() {
        this.fadeOut(rootView);
        this.fadeIn(contentView);
        this.fadeOut(progressBar);
    }

    public void showProgress() {
        this.fadeIn(progressBar);
        this.fadeOut(contentView);
        this.fadeOut(rootView);
    }

    public final void fadeOut(final View view) {
        // Cancelling first stops any fade already running on this view, so a new state replaces a
        // half-finished one; the new fade starts from the current alpha, and setListener replaces
        // the previous listener.
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(200).setListener(new FadeOutListener(this, view)).start();
    }

    public final void fadeIn(final View view) {
        view.animate().cancel();
        view.animate().alpha(1f).setDuration(200).setListener(new FadeInListener(this, view)).start();
    }

}
