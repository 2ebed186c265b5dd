/*
 * Butter Knife click binding for the paywall subscribe control. DebouncingOnClickListener filters
 * rapid repeat clicks, and each accepted click calls the activity's subscribe handler.
 */
package app.ui.listeners;

import android.view.View;

import com.gartaren.remotrcloud.activities.PaywallActivity;
import com.gartaren.remotrcloud.activities.PaywallActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

public class PaywallSubscribeButtonListener extends DebouncingOnClickListener {
    public final PaywallActivity activity;

    public PaywallSubscribeButtonListener(PaywallActivity_ViewBinding binding, PaywallActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // All subscribe logic lives in the activity; this class only forwards the click.
        activity.onSubscribeClicked();
    }
}
