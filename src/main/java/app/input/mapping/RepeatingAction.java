/*
 * Mouse-wheel button action whose timer field is non-null exactly while it is repeating.
 */
package app.input.mapping;

import com.gartaren.remotrcloud.input.delegates.InputDelegate;

import app.input.types.WheelDirection;

import java.util.Timer;

/**
 * Scrolls the wheel while held; release stops the repeat.
 */
public class RepeatingAction extends BaseButtonAction {

    public final WheelDirection type;

    public Timer timer;

    public RepeatingAction(WheelDirection type, InputDelegate inputDelegate) {
        super(inputDelegate);

        this.type = type;
    }

    @Override
    public void release() {
        // Releasing with no timer running does nothing, so an extra release has no effect.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void press() {
        // A press sends one step at once, and RepeatTask then adds one every 200 ms. A second
        // press while held sends another immediate step but starts no second timer.
        inputDelegate.onMouseWheel(type);

        // Keep scrolling every 200 ms while held
        if (timer == null) {
            timer = new Timer();
            timer.scheduleAtFixedRate(new RepeatTask(this), 200, 200);
        }
    }
}
