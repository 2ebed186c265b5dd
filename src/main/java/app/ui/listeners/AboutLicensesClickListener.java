/*
 * Passes a click on the about screen's licenses control to the activity, which opens the
 * third-party licenses list. Butter Knife's base class debounces repeated taps.
 */
package app.ui.listeners;

import android.view.View;

import com.gartaren.remotrcloud.activities.AboutActivity;
import com.gartaren.remotrcloud.activities.AboutActivity_ViewBinding;

public class AboutLicensesClickListener extends butterknife.internal.DebouncingOnClickListener {

    public final AboutActivity activity;


    /**
     * Only the activity is stored. The view binding argument is accepted but not kept.
     */
    public AboutLicensesClickListener(AboutActivity_ViewBinding target, AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.openThirdPartyLicenses();
    }
}
