/*
 * Click handler that passes a footer click on to whatever listener the dashboard adapter holds at
 * that moment, and does nothing when none is set.
 */
package app.home.rows;

import android.view.View;

import com.gartaren.remotrcloud.adapters.DashboardAdapter;

public class FooterClickForwarder implements View.OnClickListener {

    public final DashboardAdapter.ViewHolderFooter footer;
    public final DashboardAdapter adapter;

    public FooterClickForwarder(DashboardAdapter.ViewHolderFooter footer, DashboardAdapter adapter) {
        this.footer = footer;
        this.adapter = adapter;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set on the adapter after this forwarder was
        // created still gets the click.
        View.OnClickListener listener = adapter.clickListener;
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
