/*
 * Sends telemetry payloads to a bound remote service. The static API definition pairs
 * TelemetryClientBuilder with a client key, so the base ApiClient can create and reuse a
 * TelemetryServiceClient connection. sendTelemetryData queues a TelemetryRequestCall on that
 * connection and hands back a task.
 */
package telemetry;

import app.connection.TelemetryPayload;
import app.connection.TelemetryLogger;
import app.connection.TelemetryOptions;

import android.content.Context;

import api.ApiClient;
import api.ApiDefinition;

import binder.TelemetryFeatures;

import com.google.android.gms.common.Feature;

import com.google.android.gms.tasks.Task;

import app.report.TaskCall;

public final class TelemetryClient extends ApiClient<TelemetryOptions> implements TelemetryLogger {
    public static final ApiDefinition<TelemetryOptions> API;

    public final Task<Void> sendTelemetryData(TelemetryPayload payload) {
        TaskCall.Builder builder = new TaskCall.Builder<>();
        builder.features = new Feature[]{TelemetryFeatures.CLIENT_TELEMETRY};
        builder.autoResolveMissingFeatures = false;
        builder.remoteCall = new TelemetryRequestCall(payload);
        // The returned Task is completed with a null result by TelemetryRequestCall once the
        // transaction has been sent.
        return submit(2, builder.build());
    }

    public TelemetryClient(Context context, TelemetryOptions options) {
        super(context, API, options, ApiClient.Settings.DEFAULT);
    }

    static {
        ApiDefinition.ClientKey<TelemetryServiceClient> clientKey = new ApiDefinition.ClientKey<>();
        TelemetryClientBuilder clientBuilder = new TelemetryClientBuilder();
        API = new ApiDefinition<>("ClientTelemetry.API", clientBuilder, clientKey);
    }
}
