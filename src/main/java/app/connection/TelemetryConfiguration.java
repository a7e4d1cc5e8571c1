/*
 * Holds the telemetry rules that one connection reports under, with the flags, both id lists and
 * the cap fixed at construction. The int arrays are kept by reference, not copied, so later
 * changes made through the caller's arrays show through here.
 */
package app.connection;

/**
 * Per-connection telemetry configuration: which method ids are reported (allowlist, else all but the
 * denylist), whether timing is kept, and how many calls a connection may report.
 */
public final class TelemetryConfiguration {
    public final boolean methodInvocationEnabled;
    public final boolean methodTimingEnabled;
    public final int[] allowlist;
    public final int[] denylist;
    public final int maxMethodInvocations;

    public TelemetryConfiguration(boolean methodInvocationEnabled, boolean methodTimingEnabled, int[] allowlist, int[] denylist, int maxMethodInvocations) {
        this.methodInvocationEnabled = methodInvocationEnabled;
        this.methodTimingEnabled = methodTimingEnabled;
        this.allowlist = allowlist;
        this.denylist = denylist;
        this.maxMethodInvocations = maxMethodInvocations;
    }
}
