package app.ui.listeners;

import android.content.DialogInterface;
import android.widget.TextView;

import com.gartaren.remotrcloud.activities.ConnectionActivity;

import java.util.Timer;

public class DialogShowTimerListener implements DialogInterface.OnShowListener {

    public final ConnectionActivity activity;
    public final Timer timer;
    public final TextView valueView;

    public DialogShowTimerListener(ConnectionActivity activity, Timer timer, TextView countdownView) {
        this.activity = activity;
        this.timer = timer;
        this.valueView = countdownView;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Runs a second after the dialog shows and then once per second until the timer is
        // cancelled; the task reads this listener for its view.
        timer.schedule(new InactivityCountdownTask(this), 1000, 1000);
    }
}
