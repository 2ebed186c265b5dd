package answers.events;

/**
 * Filter that rejects every event, so nothing passes.
 */
public class NoopEventFilter implements EventFilter {
    @Override
    public boolean accept(Events event) {
        return false;
    }
}
