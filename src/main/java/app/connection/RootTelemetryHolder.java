/*
 * Creates the single holder eagerly. The field is volatile, so a configuration written on one
 * thread is seen by readers on other threads.
 */
package app.connection;

/**
 * Holds the root telemetry configuration; null while none is known.
 */
public final class RootTelemetryHolder {
    private static final RootTelemetryHolder INSTANCE = new RootTelemetryHolder();

    public volatile RootTelemetryConfiguration configuration;

    public static RootTelemetryHolder getInstance() {
        return INSTANCE;
    }
}
