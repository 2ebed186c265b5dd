/*
 * Handles the result of the connection test on the waiting screen and decides whether to warn
 * about a weak connection before going on. onSummary compares its first value, which it shows as
 * average ping in ms, against 80, and compares the Wi-Fi signal against -60 dBm. A bad result
 * opens a warning dialog; otherwise the activity's last stored response goes to its onResponse.
 * The progress and results callbacks do nothing.
 */
package app.ui.listeners;

import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import com.gartaren.remotrcloud.activities.AwaitingActivity;

import app.network.ServerPinger;
import id.skyegrid.skyegrid.R;

public class AwaitingConnectionListener implements ServerPinger.ProgressListener {
    public final AwaitingActivity owner;

    public AwaitingConnectionListener(AwaitingActivity awaitingActivity) {
        this.owner = awaitingActivity;
    }

    @Override // app.network.ServerPinger.ProgressListener
    public void onProgress(int i2) {
    }

    @Override // app.network.ServerPinger.ProgressListener
    public void onSummary(long j, long j2, long j3) {
        // Skips all work once the activity is gone, so no dialog is attached to a finished screen.
        if (!this.owner.isActivityGone()) {
            // Example: 95 ms always warns. 40 ms warns only when Wi-Fi info exists with an RSSI
            // below -60, such as -72. 40 ms with -50 dBm, or with no Wi-Fi info, goes straight on.
            // Only the first of the three values is read.
            if (j > 80 || (AwaitingActivity.getWifiInfo(this.owner) != null && AwaitingActivity.getWifiInfo(this.owner).getRssi() < -60)) {
                final View inflate = LayoutInflater.from(this.owner).inflate(R.layout.dialog_connection_test, null);
                final AlertDialog create = new AlertDialog.Builder(this.owner).create();
                ((Button) inflate.findViewById(R.id.continue_button)).setOnClickListener(new AwaitingRetryClickListener(this, create));
                ((Button) inflate.findViewById(R.id.not_now_button)).setOnClickListener(new DialogCancelListener(this, create));
                ((TextView) inflate.findViewById(R.id.dialog_connection_test_message)).setText(Html.fromHtml(this.owner.getString(R.string.poor_celerity_message)));
                create.setView(inflate);
                create.setOnCancelListener(new AwaitingCancelListener(this));
                TableRow tableRow = (TableRow) inflate.findViewById(R.id.wifi_signal_row);
                if (AwaitingActivity.getWifiInfo(this.owner) != null) {
                    tableRow.setVisibility(View.VISIBLE);
                    ((TextView) inflate.findViewById(R.id.wifi_signal)).setText(AwaitingActivity.getWifiInfo(this.owner).getRssi() + " dBm");
                } else {
                    tableRow.setVisibility(View.GONE);
                }
                ((TextView) inflate.findViewById(R.id.avg_ping)).setText(j + " ms");
                // Returning right after show means the stored response is not delivered on this
                // path.
                create.show();
                return;
            }
            this.owner.onResponse(AwaitingActivity.getLastResponse(this.owner));
        }
    }

    @Override // app.network.ServerPinger.ProgressListener
    public void onResults(ServerPinger.PingStats pingStats) {
    }
}
