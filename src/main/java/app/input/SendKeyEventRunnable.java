/*
 * Runnable that InstrumentationInjector.dispatchKeyEvent queues to inject one prepared KeyEvent
 * synchronously. A SecurityException is caught and dropped, so a rejected event is lost without
 * notice.
 */
package app.input;

import android.view.KeyEvent;

public class SendKeyEventRunnable implements Runnable {

    public final InstrumentationInjector injector;
    public final KeyEvent event;

    public SendKeyEventRunnable(InstrumentationInjector injector, KeyEvent event) {
        this.injector = injector;
        this.event = event;
    }

    @Override
    public void run() {
        try {
            injector.instrumentation.sendKeySync(event);
        } catch (SecurityException e) {
            // Ignore events that may not be injected
        }
    }
}
