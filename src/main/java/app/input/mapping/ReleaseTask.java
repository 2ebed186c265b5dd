/*
 * Timer task that releases the owner's tapAction, reading the field when it runs rather than when
 * scheduled.
 */
package app.input.mapping;

import java.util.TimerTask;

public class ReleaseTask extends TimerTask {

    public final TouchScreenHandler owner;

    public ReleaseTask(TouchScreenHandler handler) {
        super();

        owner = handler;
    }

    @Override
    public void run() {
        if (owner.tapAction != null) {
            owner.tapAction.release();
        }
    }
}
