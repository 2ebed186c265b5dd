/*
 * Hands key injection to the injected Executor instead of running it inline. Each public method
 * wraps its argument in a runnable that makes the synchronous Instrumentation call, and this
 * shared Instrumentation instance does the sending.
 */
package app.input;

import android.app.Instrumentation;
import android.view.KeyEvent;

import java.util.concurrent.Executor;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class InstrumentationInjector {

    public Instrumentation instrumentation = new Instrumentation();

    public Executor executor;

    @Inject
    public InstrumentationInjector(Executor executor){
        this.executor = executor;
    }

    public void dispatchKeyEvent(KeyEvent event) {
        executor.execute(new SendKeyEventRunnable(this, event));
    }

    /**
     * Queues a full down-then-up press of the key code, not just a down.
     */
    public void sendKeyPress(int keyCode){
        executor.execute(new SendKeyDownRunnable(this, keyCode));
    }
}
