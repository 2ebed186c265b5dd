// Stand-in for the Firebase Performance protos (com.google.firebase.perf.v1), which no registry
// serves: the fields and members the first commit's perf.metrics.events code reads.
package com.google.firebase.perf.v1;

import vendor.cloud.services.shared.perf.proto.MessageBase;

/** One metric as it is sent: the app's information and one trace, network request or gauge. */
public final class PerfMetric extends MessageBase<PerfMetric, PerfMetric.Builder> {
    public ApplicationInfo applicationInfo;
    public TraceMetric traceMetric;
    public NetworkRequestMetric networkRequestMetric;
    public GaugeMetric gaugeMetric;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static void setApplicationInfo(PerfMetric metric, ApplicationInfo.Builder info) {
        metric.applicationInfo = info.build();
    }

    public static void setTraceMetric(PerfMetric metric, TraceMetric trace) {
        metric.traceMetric = trace;
    }

    public static void setNetworkRequestMetric(PerfMetric metric, NetworkRequestMetric request) {
        metric.networkRequestMetric = request;
    }

    public static void setGaugeMetric(PerfMetric metric, GaugeMetric gauge) {
        metric.gaugeMetric = gauge;
    }

    @Override
    protected PerfMetric newMessage() {
        return new PerfMetric();
    }

    @Override
    protected Builder newBuilderForType() {
        return new Builder();
    }

    @Override
    protected void mergeFields(PerfMetric other) {
        // Each nested message that is set replaces this one's whole, whereas a protobuf merge
        // would combine the two messages field by field.
        if (other.applicationInfo != null) applicationInfo = other.applicationInfo;
        if (other.traceMetric != null) traceMetric = other.traceMetric;
        if (other.networkRequestMetric != null) networkRequestMetric = other.networkRequestMetric;
        if (other.gaugeMetric != null) gaugeMetric = other.gaugeMetric;
    }

    public static final class Builder extends MessageBase.Builder<PerfMetric, Builder> {
        Builder() {
            super(new PerfMetric());
        }
    }
}
