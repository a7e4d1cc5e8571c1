/*
 * Provides the client-building step of ApiDefinition for telemetry. buildClient passes all six
 * arguments straight to the constructor of TelemetryServiceClient and returns a new client on
 * every call, keeping nothing between calls.
 */
package telemetry;

import android.content.Context;
import android.os.Looper;

import api.ApiDefinition;
import app.connection.ClientSettings;
import app.connection.TelemetryOptions;
import app.report.ConnectionCallbacks;
import app.report.ConnectionFailedListener;

/**
 * Builds the TelemetryServiceClient of the telemetry API.
 */
public final class TelemetryClientBuilder extends ApiDefinition.ClientBuilder<TelemetryServiceClient, TelemetryOptions> {
    @Override
    public TelemetryServiceClient buildClient(Context context, Looper looper, ClientSettings settings, TelemetryOptions options, ConnectionCallbacks callbacks, ConnectionFailedListener listener) {
        return new TelemetryServiceClient(context, looper, settings, options, callbacks, listener);
    }
}
