/*
 * Click handler that closes the error screen by finishing the ErrorActivity it was built with.
 */
package app.ui.listeners;

import android.view.View;

import com.gartaren.remotrcloud.activities.ErrorActivity;

public class ErrorActivityCloseListener implements View.OnClickListener {
    public final ErrorActivity activity;

    public ErrorActivityCloseListener(ErrorActivity errorActivity) {
        this.activity = errorActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
