/*
 * Runnable that injects a whole string through the injector's Instrumentation, which sends it as a
 * series of key events. A SecurityException is caught and dropped, so rejected text is lost
 * without notice.
 */
package app.input;

public class SendStringRunnable implements Runnable {

    public final InstrumentationInjector injector;
    public final String text;

    public SendStringRunnable(InstrumentationInjector injector, String text) {
        this.injector = injector;
        this.text = text;
    }

    @Override
    public void run() {
        try {
            injector.instrumentation.sendStringSync(text);
        } catch (SecurityException e) {
            // Ignore text that may not be injected
        }
    }
}
