/*
 * Hint callback that HintsLoadTask hands to HintRotator; it only keeps that task and declares no
 * methods of its own.
 */
package app.ui.listeners;

import app.hints.HintListener;

public class HintsRequestCallbackAdapter implements HintListener.HintCallback {
    public final HintsLoadTask owner;

    public HintsRequestCallbackAdapter(HintsLoadTask runnable) {
        this.owner = runnable;
    }
}
