/*
 * ButterKnife DebouncingOnClickListener that calls secondPageSecondaryButton on the activity it
 * was built with. The base class drops a click that comes before the previous one has been
 * re-enabled.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.gartaren.remotrcloud.activities.UserCredentialsActivity;
import com.gartaren.remotrcloud.activities.UserCredentialsActivity_ViewBinding;

/**
 * Sends clicks on the second page's secondary button to the activity; the view binding argument is
 * not kept.
 */
public class SecondPageSecondaryClickListener extends DebouncingOnClickListener {
    public final UserCredentialsActivity activity;

    public SecondPageSecondaryClickListener(UserCredentialsActivity_ViewBinding userCredentialsActivity_ViewBinding, UserCredentialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.secondPageSecondaryButton();
    }
}
