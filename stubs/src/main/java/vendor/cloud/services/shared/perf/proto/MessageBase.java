// Stand-in for protobuf-lite's GeneratedMessageLite as the first commit's copy of Firebase
// Performance internals (perf.metrics.events) calls it, under the name that copy gives it. The
// served protobuf runtime can't take those calls (its builder state is not public), and the
// messages themselves (com.google.firebase.perf.v1) are stand-ins too.
package vendor.cloud.services.shared.perf.proto;

public abstract class MessageBase<M extends MessageBase<M, B>, B extends MessageBase.Builder<M, B>> {
    public static final int NEW_BUILDER = 5;

    protected abstract M newMessage();

    protected abstract B newBuilderForType();

    /** Copies the fields that {@code other} has set over this message's. */
    protected abstract void mergeFields(M other);

    /** Only NEW_BUILDER is known: it returns a new, empty builder. */
    public Object dynamicMethod(int method, Object arg0, Object arg1) {
        if (method == NEW_BUILDER) {
            return newBuilderForType();
        }
        // Any other method throws here, unlike protobuf-lite, which also answers requests for the
        // default instance, parser and a mutable instance.
        throw new UnsupportedOperationException("method " + method);
    }

    @SuppressWarnings("unchecked")
    public B toBuilder() {
        return newBuilderForType().mergeFrom((M) this);
    }

    final M copy() {
        M copy = newMessage();
        @SuppressWarnings("unchecked") M self = (M) this;
        copy.mergeFields(self);
        return copy;
    }

    /** Builds a message in place; a message once built is copied before the next change. */
    public abstract static class Builder<M extends MessageBase<M, B>, B extends Builder<M, B>> {
        public final M defaultInstance;
        public M instance;
        private boolean built;

        protected Builder(M defaultInstance) {
            this.defaultInstance = defaultInstance;
            this.instance = defaultInstance.copy();
        }

        public void copyOnWrite() {
            if (built) {
                instance = instance.copy();
                built = false;
            }
        }

        public M buildPartial() {
            built = true;
            return instance;
        }

        public M build() {
            // build() skips the check that protobuf-lite's Builder.build() makes, which throws
            // when a required field is unset.
            return buildPartial();
        }

        @SuppressWarnings("unchecked")
        public B mergeFrom(M other) {
            copyOnWrite();
            instance.mergeFields(other);
            return (B) this;
        }
    }
}
