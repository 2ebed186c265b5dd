package app.ui.listeners;

import android.view.View;

import com.gartaren.remotrcloud.activities.UserCredentialsActivity;
import com.gartaren.remotrcloud.activities.UserCredentialsActivity_ViewBinding;

/**
 * Sends clicks on the first page's secondary button to the activity; the view binding argument is
 * not kept.
 */
public class FirstPageSecondaryClickListener extends c.a.b_2 {
    public final UserCredentialsActivity activity;

    public FirstPageSecondaryClickListener(UserCredentialsActivity_ViewBinding userCredentialsActivity_ViewBinding, UserCredentialsActivity userCredentialsActivity2) {
        this.activity = userCredentialsActivity2;
    }

    @Override
    public void W(View view) {
        this.activity.firstPageSecondaryButton();
    }
}
