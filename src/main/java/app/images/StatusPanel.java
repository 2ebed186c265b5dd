/*
 * Switches a screen among three states (error, content and loading) by making exactly one of three
 * views visible and hiding the other two with INVISIBLE, so they keep their layout space. An
 * optional retry button is wired at construction and gets focus when the error state is shown.
 */
package app.images;

import android.view.View;
import android.widget.TextView;

public class StatusPanel
{
    public static interface RefreshListener
    {
        void onRefresh();
    }

    public View errorView;
    public View contentView;
    public View progressBar;
    public TextView errorMessage;
    public View retryButton;
    public RefreshListener listener;

    public StatusPanel(View errorView, View contentView, View progressBar,
                                  TextView errorMessage, View retryButton)
    {
        this.errorView = errorView;
        this.contentView = contentView;
        this.progressBar = progressBar;
        this.errorMessage = errorMessage;
        this.retryButton = retryButton;

        if (retryButton != null)
        {
            // Attached only when a retry button is given; the click listener receives this panel.
            retryButton.setOnClickListener(new RefreshClickListener(this));
        }
    }


    public void showError(String message)
    {
        // errorMessage must be non-null here, unlike retryButton.
        errorMessage.setText(message);

        this.errorView.setVisibility(View.VISIBLE);
        this.contentView.setVisibility(View.INVISIBLE);
        this.progressBar.setVisibility(View.INVISIBLE);

        if (this.retryButton != null)
        {
            this.retryButton.requestFocus();
        }
    }


    public void showContent()
    {
        this.errorView.setVisibility(View.INVISIBLE);
        this.contentView.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.INVISIBLE);
    }


    public void showLoading()
    {
        // Sets the same three views as showError and showContent, so each call fully overrides the
        // previous state whatever the call order.
        this.progressBar.setVisibility(View.VISIBLE);
        this.contentView.setVisibility(View.INVISIBLE);
        this.errorView.setVisibility(View.INVISIBLE);
    }
}
