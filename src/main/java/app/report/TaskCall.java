/*
 * Pairs a RemoteCall with the features it needs. The Builder's public fields are set directly, and
 * build() passes them to the package-private constructor. autoResolveMissingFeatures defaults to
 * true. The features array is passed by reference, so later changes to it show in the built call.
 */
package app.report;

import com.google.android.gms.common.Feature;

/**
 * A call submitted through ApiClient: its RemoteCall and the features it needs.
 */
public final class TaskCall<R> {
    public final RemoteCall remoteCall;
    public final Feature[] features;
    public final boolean autoResolveMissingFeatures;

    TaskCall(RemoteCall remoteCall, Feature[] features, boolean autoResolveMissingFeatures) {
        this.remoteCall = remoteCall;
        this.features = features;
        this.autoResolveMissingFeatures = autoResolveMissingFeatures;
    }

    public static final class Builder<R> {
        public RemoteCall remoteCall;
        public Feature[] features;
        public boolean autoResolveMissingFeatures = true;

        public TaskCall<R> build() {
            return new TaskCall<>(remoteCall, features, autoResolveMissingFeatures);
        }
    }
}
