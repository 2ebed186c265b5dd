/*
 * Writes the countdown task's count into the inactivity dialog's text view; the count is read when
 * this runs, not when it was posted.
 */
package app.ui.listeners;

import id.skyegrid.skyegrid.R;

public class InactivityMessageRunnable implements Runnable {

    public final InactivityCountdownTask task;

    public InactivityMessageRunnable(final InactivityCountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.valueView.setText(task.listener.activity.getString(R.string.inactivity_dialog_message, task.count));
    }
}
