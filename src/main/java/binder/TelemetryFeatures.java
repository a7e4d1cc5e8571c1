/*
 * Declares one feature, CLIENT_TELEMETRY at version 1, and ALL, an array holding only that
 * feature.
 */
package binder;

import com.google.android.gms.common.Feature;

/**
 * The features of the client telemetry service.
 */
public final class TelemetryFeatures {
    public static final Feature CLIENT_TELEMETRY = new Feature("CLIENT_TELEMETRY", 1L);
    public static final Feature[] ALL = {CLIENT_TELEMETRY};
}
