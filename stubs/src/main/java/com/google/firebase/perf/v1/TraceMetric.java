// Stand-in for the Firebase Performance protos (com.google.firebase.perf.v1), which no registry
// serves: the fields and members the first commit's perf.metrics.events code reads.
package com.google.firebase.perf.v1;

import java.util.ArrayList;
import java.util.List;

import vendor.cloud.services.shared.perf.proto.MessageBase;

public final class TraceMetric extends MessageBase<TraceMetric, TraceMetric.Builder> {
    /**
     * Public and settable here, unlike protobuf messages, which cannot be changed once built.
     */
    public String name;
    public long durationUs;
    public final List<String> sessions = new ArrayList<>();

    /**
     * Unset, this gives null here; a protobuf string getter gives the empty string.
     */
    public String getName() {
        return name;
    }

    public long getDurationUs() {
        return durationUs;
    }

    public static void clearSessions(TraceMetric metric) {
        metric.sessions.clear();
    }

    @Override
    protected TraceMetric newMessage() {
        return new TraceMetric();
    }

    @Override
    protected Builder newBuilderForType() {
        return new Builder();
    }

    @Override
    protected void mergeFields(TraceMetric other) {
        if (other.name != null) name = other.name;
        if (other.durationUs != 0) durationUs = other.durationUs;
        sessions.addAll(other.sessions);
    }

    public static final class Builder extends MessageBase.Builder<TraceMetric, Builder> {
        Builder() {
            super(new TraceMetric());
        }
    }
}
