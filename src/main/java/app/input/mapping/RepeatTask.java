/*
 * Timer task that sends one mouse-wheel step in the owning RepeatingAction's direction each time
 * it runs.
 */
package app.input.mapping;

import java.util.TimerTask;

public class RepeatTask extends TimerTask {

    public final RepeatingAction owner;

    public RepeatTask(RepeatingAction action) {
        super();

        owner = action;
    }

    @Override
    public void run() {
        owner.inputDelegate.onMouseWheel(owner.type);
    }
}
