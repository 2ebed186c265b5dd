package answers.events;

/**
 * Decides whether events are accepted.
 */
public interface EventFilter {

    /**
     * Determines whether or not to accept the given {@link Events}.
     *
     * @return Whether or not to accept the given {@link Events}.
     */
    boolean accept(Events event);
}
