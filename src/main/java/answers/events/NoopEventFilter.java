package answers.events;

/**
 * Filter that skips no event, so every event is kept.
 */
public class NoopEventFilter implements EventFilter {
    @Override
    public boolean accept(Events event) {
        return false;
    }
}
