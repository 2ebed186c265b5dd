/*
 * Butter Knife click binding for the paywall back control. DebouncingOnClickListener drops rapid
 * repeat clicks, and each accepted click reaches doClick.
 */
package app.ui.listeners;

import android.view.View;

import com.gartaren.remotrcloud.activities.PaywallActivity;
import com.gartaren.remotrcloud.activities.PaywallActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

public class PaywallBackButtonListener extends DebouncingOnClickListener {

    public final PaywallActivity activity;

    public PaywallBackButtonListener(PaywallActivity_ViewBinding binding, PaywallActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Forwards to the activity's back handling, so the click acts like the system back key.
        activity.onBackPressed();
    }
}
