/*
 * Butter Knife click binding that forwards a debounced click to the paywall activity's subscribe
 * handler.
 */
package app.ui.listeners;

import android.view.View;

import com.gartaren.remotrcloud.activities.PaywallActivity;
import com.gartaren.remotrcloud.activities.PaywallActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

public class PaywallSubscribeClickListener extends DebouncingOnClickListener {
    public final PaywallActivity activity;

    public PaywallSubscribeClickListener(PaywallActivity_ViewBinding binding, PaywallActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Debouncing happens in the superclass before doClick, so a quick double tap triggers one
        // subscribe call.
        activity.onSubscribeClicked();
    }
}
