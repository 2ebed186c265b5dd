package app.ui.listeners;

import java.util.TimerTask;

/**
 * Counts down once per timer tick and updates the inactivity dialog.
 */
public class InactivityCountdownTask extends TimerTask {

    public int count = 60;
    public final DialogShowTimerListener listener;

    public InactivityCountdownTask(final DialogShowTimerListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        // The count is lowered before it is shown: the dialog opens at 60 and the first tick,
        // a second later, reads 59. At 0 no further updates are posted.
        --this.count;
        if (this.count > 0 && !listener.activity.isFinishing()) {
            listener.valueView.post(new InactivityMessageRunnable(this));
        }
    }
}
