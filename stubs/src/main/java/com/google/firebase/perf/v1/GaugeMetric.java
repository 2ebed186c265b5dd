// Stand-in for the Firebase Performance protos (com.google.firebase.perf.v1), which no registry
// serves: the fields and members the first commit's perf.metrics.events code reads.
package com.google.firebase.perf.v1;

import vendor.cloud.services.shared.perf.proto.MessageBase;

/** CPU and memory readings of one session. */
public final class GaugeMetric extends MessageBase<GaugeMetric, GaugeMetric.Builder> {
    public String sessionId;
    public int cpuMetricCount;
    public int memoryMetricCount;
    public GaugeMetadata metadata;
    public boolean collectionComplete;

    /** The device facts that come with the readings. */
    public static final class GaugeMetadata {
        public boolean complete;

        public boolean isComplete() {
            return complete;
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getCpuMetricCount() {
        return cpuMetricCount;
    }

    public int getMemoryMetricCount() {
        return memoryMetricCount;
    }

    public boolean hasMetadata() {
        return metadata != null;
    }

    public GaugeMetadata getMetadata() {
        return metadata;
    }

    public boolean isCollectionComplete() {
        return collectionComplete;
    }

    @Override
    protected GaugeMetric newMessage() {
        return new GaugeMetric();
    }

    @Override
    protected Builder newBuilderForType() {
        return new Builder();
    }

    @Override
    protected void mergeFields(GaugeMetric other) {
        if (other.sessionId != null) sessionId = other.sessionId;
        if (other.cpuMetricCount != 0) cpuMetricCount = other.cpuMetricCount;
        if (other.memoryMetricCount != 0) memoryMetricCount = other.memoryMetricCount;
        // A set metadata replaces this one's whole, whereas a protobuf merge would combine the two
        // nested messages field by field.
        if (other.metadata != null) metadata = other.metadata;
        if (other.collectionComplete) collectionComplete = true;
    }

    public static final class Builder extends MessageBase.Builder<GaugeMetric, Builder> {
        Builder() {
            super(new GaugeMetric());
        }
    }
}
