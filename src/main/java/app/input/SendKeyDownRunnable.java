/*
 * Runnable that InstrumentationInjector.sendKeyPress queues to inject a down and up of one key
 * code through the shared Instrumentation. A SecurityException from the injection is caught and
 * dropped, so the press is silently lost.
 */
package app.input;

public class SendKeyDownRunnable implements Runnable {

    public final InstrumentationInjector injector;
    public final int keyCode;

    public SendKeyDownRunnable(InstrumentationInjector injector, int keyCode) {
        this.injector = injector;
        this.keyCode = keyCode;
    }

    @Override
    public void run() {
        try {
            injector.instrumentation.sendKeyDownUpSync(keyCode);
        } catch (SecurityException e) {
            // Ignore keys that may not be injected
        }
    }
}
