/*
 * Sending is asynchronous, and callers learn the outcome only through the returned Task.
 */
package app.connection;

import com.google.android.gms.tasks.Task;

/**
 * Sends telemetry payloads to the telemetry service.
 */
public interface TelemetryLogger {
    Task<Void> sendTelemetryData(TelemetryPayload payload);
}
