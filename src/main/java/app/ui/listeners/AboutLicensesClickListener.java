package app.ui.listeners;

import android.view.View;

import com.gartaren.remotrcloud.activities.AboutActivity;
import com.gartaren.remotrcloud.activities.AboutActivity_ViewBinding;

public class AboutLicensesClickListener extends c.a.b_2 {

    public final AboutActivity activity;


    public AboutLicensesClickListener(AboutActivity_ViewBinding target, AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void W(View view) {
        // The view binding target is not kept; the click goes straight to the activity.
        activity.openThirdPartyLicenses();
    }
}
