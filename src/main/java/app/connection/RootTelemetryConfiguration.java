/*
 * Holds the process-wide telemetry settings as values fixed at construction: a version number,
 * whether telemetry and method timing are on, the batch period in milliseconds and the cap on
 * method invocations.
 */
package app.connection;

/**
 * The process-wide telemetry configuration.
 */
public final class RootTelemetryConfiguration {
    public final int version;
    public final boolean enabled;
    public final boolean methodTimingEnabled;
    public final int batchPeriodMillis;
    public final int maxMethodInvocations;

    public RootTelemetryConfiguration(int version, boolean enabled, boolean methodTimingEnabled, int batchPeriodMillis, int maxMethodInvocations) {
        this.version = version;
        this.enabled = enabled;
        this.methodTimingEnabled = methodTimingEnabled;
        this.batchPeriodMillis = batchPeriodMillis;
        this.maxMethodInvocations = maxMethodInvocations;
    }
}
