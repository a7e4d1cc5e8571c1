/*
 * Posted execute work and message handling run on a handler bound to the main looper. execute
 * finds or creates the ApiConnection for the client's key on that handler and passes it the call.
 * Telemetry records arrive as message 18 and append to the current batch. flush sends the batch
 * through a lazily created TelemetryClient, clears it and cancels any pending period timer.
 */
package app.report;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import api.ApiClient;
import app.connection.RootTelemetryConfiguration;
import app.connection.RootTelemetryHolder;
import app.connection.TelemetryLogger;
import app.connection.TelemetryOptions;
import app.connection.TelemetryPayload;
import handler.CallbackHandler;
import telemetry.TelemetryClient;

/**
 * Runs API calls on one connection per ApiKey and batches telemetry records (message 18) for its
 * telemetry client, sending a batch when its period ends (message 17), its version changes or it is
 * full.
 */
public final class ApiManager implements Handler.Callback {
    private static ApiManager instance;

    public final Context context;
    public final Handler handler;
    public final Map<ApiKey<?>, ApiConnection<?>> connections = new ConcurrentHashMap<>();
    public TelemetryLogger telemetryLogger;
    private TelemetryPayload batch;

    private ApiManager(Context context) {
        this.context = context;
        this.handler = new CallbackHandler(Looper.getMainLooper(), this);
    }

    /** One manager per application (a new application, as each Robolectric test makes, gets a new one). */
    public static synchronized ApiManager getInstance(Context context) {
        // Rebuilds the singleton when the application context differs by reference from the stored
        // one.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ApiManager(context.getApplicationContext());
        }
        return instance;
    }

    /** False once the root configuration turns method-invocation telemetry off. */
    public boolean canReportTelemetry() {
        RootTelemetryConfiguration root = RootTelemetryHolder.getInstance().configuration;
        return root == null || root.enabled;
    }

    public <O> void execute(ApiClient<O> apiClient, TaskCall<?> call, TaskCompletionSource<?> source) {
        handler.post(() -> {
            ApiConnection<?> connection = connections.get(apiClient.apiKey);
            if (connection == null) {
                connection = new ApiConnection<>(this, apiClient);
                connections.put(apiClient.apiKey, connection);
            }
            connection.run(call, source);
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 18) {
            TelemetryMessage message = (TelemetryMessage) msg.obj;
            // A pending batch is sent first if the new record has a different version or the batch
            // already holds maxInvocations records. Example: with maxInvocations 3 and three
            // records queued, the fourth record flushes those three and starts a new batch.
            if (batch != null && (batch.version != message.version || batch.invocations.size() >= message.maxInvocations)) {
                flush();
            }
            if (batch == null) {
                batch = new TelemetryPayload(message.version, new ArrayList<>());
                // The period timer starts only with a new batch, so a batch is sent at most
                // batchPeriodMillis after its first record unless it is flushed sooner.
                handler.sendEmptyMessageDelayed(17, message.batchPeriodMillis);
            }
            batch.invocations.add(message.invocation);
            return true;
        }
        if (msg.what == 17) {
            flush();
            return true;
        }
        return false;
    }

    private void flush() {
        // Cancels the pending timer so that a batch flushed early does not leave a message 17 that
        // would flush the next batch too soon.
        handler.removeMessages(17);
        if (telemetryLogger == null) {
            telemetryLogger = new TelemetryClient(context, new TelemetryOptions(null));
        }
        telemetryLogger.sendTelemetryData(batch);
        batch = null;
    }
}
