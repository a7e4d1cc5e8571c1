/*
 * Immutable bundle of one MethodInvocation with the version, the batch period in milliseconds and
 * the maximum invocation count to log it under. Every field is public and final.
 */
package app.report;

import app.connection.MethodInvocation;

/**
 * Message 18 of the ApiManager's handler: one invocation with the batch settings to log it under.
 */
public final class TelemetryMessage {
    public final MethodInvocation invocation;
    public final int version;
    public final int batchPeriodMillis;
    public final int maxInvocations;

    public TelemetryMessage(MethodInvocation invocation, int version, int batchPeriodMillis, int maxInvocations) {
        this.invocation = invocation;
        this.version = version;
        this.batchPeriodMillis = batchPeriodMillis;
        this.maxInvocations = maxInvocations;
    }
}
