// Stand-in for the Firebase Performance protos (com.google.firebase.perf.v1), which no registry
// serves: the fields and members the first commit's perf.metrics.events code reads.
package com.google.firebase.perf.v1;

import java.util.HashMap;
import java.util.Map;

import vendor.cloud.services.shared.perf.proto.MessageBase;

public final class ApplicationInfo extends MessageBase<ApplicationInfo, ApplicationInfo.Builder> {
    public String appId;
    public String sdkVersion;
    public String appVersion;
    public PlatformInfo platformInfo;
    public ApplicationProcessState processState;
    public final Map<String, String> customAttributes = new HashMap<>();

    /** The platform's part: two values that must both be set once it is there. */
    public static final class PlatformInfo {
        public String first;
        public String second;

        public boolean hasFirst() {
            return first != null;
        }

        public boolean hasSecond() {
            return second != null;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public boolean hasAppId() {
        return appId != null;
    }

    public boolean hasSdkVersion() {
        return sdkVersion != null;
    }

    public boolean hasAppVersion() {
        return appVersion != null;
    }

    public boolean hasPlatformInfo() {
        return platformInfo != null;
    }

    public PlatformInfo getPlatformInfo() {
        return platformInfo;
    }

    public static void setProcessState(ApplicationInfo info, ApplicationProcessState state) {
        info.processState = state;
    }

    public static Map<String, String> mutableAttributes(ApplicationInfo info) {
        return info.customAttributes;
    }

    @Override
    protected ApplicationInfo newMessage() {
        return new ApplicationInfo();
    }

    @Override
    protected Builder newBuilderForType() {
        return new Builder();
    }

    @Override
    protected void mergeFields(ApplicationInfo other) {
        if (other.appId != null) appId = other.appId;
        if (other.sdkVersion != null) sdkVersion = other.sdkVersion;
        if (other.appVersion != null) appVersion = other.appVersion;
        // The other's platform part replaces this one's whole, whereas a protobuf merge would
        // combine nested messages field by field.
        if (other.platformInfo != null) platformInfo = other.platformInfo;
        if (other.processState != null) processState = other.processState;
        customAttributes.putAll(other.customAttributes);
    }

    public static final class Builder extends MessageBase.Builder<ApplicationInfo, Builder> {
        Builder() {
            super(new ApplicationInfo());
        }
    }
}
