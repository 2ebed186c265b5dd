/*
 * Timer task that posts the stick handler's move step to its main-thread Handler, so each tick's
 * mouse step runs there rather than on the timer thread.
 */
package app.input.mapping;

import java.util.TimerTask;

public class MouseMoveTask extends TimerTask {

    public final MouseStickHandler stickHandler;

    public MouseMoveTask(MouseStickHandler handler) {
        super();

        stickHandler = handler;
    }

    @Override
    public void run() {
        stickHandler.handler.post(stickHandler.moveRunnable);
    }
}
