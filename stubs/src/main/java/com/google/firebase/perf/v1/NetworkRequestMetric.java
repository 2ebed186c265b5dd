// Stand-in for the Firebase Performance protos (com.google.firebase.perf.v1), which no registry
// serves: the fields and members the first commit's perf.metrics.events code reads.
package com.google.firebase.perf.v1;

import java.util.ArrayList;
import java.util.List;

import vendor.cloud.services.shared.perf.proto.MessageBase;

public final class NetworkRequestMetric extends MessageBase<NetworkRequestMetric, NetworkRequestMetric.Builder> {
    /**
     * Public and settable here, whereas protobuf messages expose no fields and cannot be changed
     * once built.
     */
    public String url;
    public Long durationUs;
    public Long payloadBytes;
    public final List<String> sessions = new ArrayList<>();

    /**
     * Unset, this gives null in this stub, whereas a protobuf string getter gives the empty
     * string.
     */
    public String getUrl() {
        return url;
    }

    public boolean hasDurationUs() {
        return durationUs != null;
    }

    public long getDurationUs() {
        return durationUs == null ? 0L : durationUs;
    }

    public boolean hasPayloadBytes() {
        return payloadBytes != null;
    }

    public long getPayloadBytes() {
        return payloadBytes == null ? 0L : payloadBytes;
    }

    public static void clearSessions(NetworkRequestMetric metric) {
        metric.sessions.clear();
    }

    @Override
    protected NetworkRequestMetric newMessage() {
        return new NetworkRequestMetric();
    }

    @Override
    protected Builder newBuilderForType() {
        return new Builder();
    }

    @Override
    protected void mergeFields(NetworkRequestMetric other) {
        if (other.url != null) url = other.url;
        if (other.durationUs != null) durationUs = other.durationUs;
        if (other.payloadBytes != null) payloadBytes = other.payloadBytes;
        sessions.addAll(other.sessions);
    }

    public static final class Builder extends MessageBase.Builder<NetworkRequestMetric, Builder> {
        Builder() {
            super(new NetworkRequestMetric());
        }
    }
}
