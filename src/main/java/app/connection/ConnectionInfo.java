/*
 * Carries the telemetry configuration a connected client receives; the reference is fixed at
 * construction.
 */
package app.connection;

/**
 * What the service tells a connected client; here its telemetry configuration.
 */
public final class ConnectionInfo {
    public final TelemetryConfiguration telemetryConfiguration;

    public ConnectionInfo(TelemetryConfiguration telemetryConfiguration) {
        this.telemetryConfiguration = telemetryConfiguration;
    }
}
