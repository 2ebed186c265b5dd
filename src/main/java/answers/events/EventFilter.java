package answers.events;

/**
 * Decides which events are dropped.
 */
public interface EventFilter {

    /**
     * Determines whether the given {@link Events} is to be skipped.
     *
     * @return true when the event is dropped, false when it is kept.
     */
    boolean accept(Events event);
}
