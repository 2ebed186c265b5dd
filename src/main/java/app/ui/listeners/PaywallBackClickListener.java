/*
 * Butter Knife click binding for a paywall back control, debounced by DebouncingOnClickListener
 * against rapid repeat clicks.
 */
package app.ui.listeners;

import android.view.View;

import com.gartaren.remotrcloud.activities.PaywallActivity;
import com.gartaren.remotrcloud.activities.PaywallActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

public class PaywallBackClickListener extends DebouncingOnClickListener {

    public final PaywallActivity activity;

    public PaywallBackClickListener(PaywallActivity_ViewBinding binding, PaywallActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Uses onBackPressed, so any back logic in the activity applies to this click as well.
        activity.onBackPressed();
    }
}
