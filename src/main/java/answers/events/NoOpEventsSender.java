package answers.events;

import java.io.IOException;

/**
 * Sender used while disabled: it accepts every call and drops the work.
 */
public class NoOpEventsSender implements ReportController {
    @Override
    public void reset() {
    }

    @Override
    public void attachListener(Events.Event event) {
    }

    @Override
    public void saveSettings(f.a.a.a.a.g.b_2 event, String sessionId) {
    }

    @Override
    public void flushDatabase() {
    }

    @Override
    public void start() {
    }

    @Override
    public boolean sendPending() throws IOException {
        // Reports that nothing was sent.
        return false;
    }
}
