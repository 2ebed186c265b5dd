/*
 * Forwards a debounced click to WelcomeActivity.back; the Butter Knife base class filters out
 * repeated clicks before doClick is called.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.gartaren.remotrcloud.activities.WelcomeActivity;
import com.gartaren.remotrcloud.activities.WelcomeActivity_ViewBinding;

public class WelcomeBackListener extends DebouncingOnClickListener {

    public final WelcomeActivity activity;

    public WelcomeBackListener(final WelcomeActivity_ViewBinding welcomeActivity_viewBinding,
                               final WelcomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void doClick(final View v) {
        activity.back();
    }
}
