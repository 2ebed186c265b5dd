/*
 * Forwards a debounced click to WelcomeActivity.register; the Butter Knife base class filters out
 * repeated clicks before doClick is called.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.gartaren.remotrcloud.activities.WelcomeActivity;
import com.gartaren.remotrcloud.activities.WelcomeActivity_ViewBinding;

public class WelcomeRegisterListener extends DebouncingOnClickListener {

    public final WelcomeActivity activity;

    public WelcomeRegisterListener(final WelcomeActivity_ViewBinding welcomeActivity_viewBinding,
                                   final WelcomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void doClick(final View v) {
        activity.register();
    }
}
