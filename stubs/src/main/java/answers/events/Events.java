// Stand-in for part of the Answers kit of Crashlytics (not served by any registry), which the first
// commit keeps, renamed, in answers.events. Nothing in the app starts it.
package answers.events;

/** One recorded event: what happened, when, on which install. */
public class Events {
    public enum LifecycleType { START, RESUME, SAVE_INSTANCE_STATE, PAUSE, STOP, CRASH, INSTALL, CUSTOM, PREDEFINED }

    public final ReportMetadata metadata;
    public final long timestamp;
    public final LifecycleType type;

    public Events(ReportMetadata metadata, long timestamp, LifecycleType type) {
        this.metadata = metadata;
        this.timestamp = timestamp;
        this.type = type;
    }

    /** An event not yet tied to its install. */
    public static class Event {
        public final LifecycleType type;
        public final long timestamp = System.currentTimeMillis();

        public Event(LifecycleType type) {
            this.type = type;
        }

        public Events build(ReportMetadata metadata) {
            return new Events(metadata, timestamp, type);
        }
    }
}
