/*
 * equals is not overridden, so two options objects with the same apiName are still distinct.
 */
package app.connection;

/**
 * Options of the telemetry API: the name of the API being logged, or null.
 */
public final class TelemetryOptions {
    public final String apiName;

    public TelemetryOptions(String apiName) {
        this.apiName = apiName;
    }
}
