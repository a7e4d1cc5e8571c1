/*
 * Queues each call with its TaskCompletionSource and connects the client if needed. On connection
 * it drains the queue in insertion order, and on failure it rejects every queued source with an
 * ApiException built from the ConnectionResult. The same object serves as both the connection
 * callback and the failure listener passed to buildClient.
 */
package app.report;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import api.ApiClient;
import api.ApiSpec;
import app.connection.ClientSettings;

/**
 * One API's client in the manager: connected on the first call, it runs the queued calls once
 * connected (counting them in callCount) and fails them when the connection fails. Runs on the
 * manager's handler.
 */
public final class ApiConnection<O> implements ConnectionCallbacks, ConnectionFailedListener {
    public final ApiSpec.Client client;
    public int callCount;
    /**
     * LinkedHashMap keeps calls in the order run() added them, so they execute in that order.
     */
    private final Map<TaskCompletionSource<?>, TaskCall<?>> pending = new LinkedHashMap<>();

    public ApiConnection(ApiManager manager, ApiClient<O> apiClient) {
        client = apiClient.api.builder.buildClient(manager.context, manager.handler.getLooper(), new ClientSettings(), apiClient.options, this, this);
    }

    public void run(TaskCall<?> call, TaskCompletionSource<?> source) {
        pending.put(source, call);
        if (client.isConnected()) {
            // When the client is already connected, the queue is drained at once with a null hint
            // instead of waiting for a callback.
            onConnected(null);
        } else {
            client.connect();
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // Iterates over a copy so that entries can be removed from pending inside the loop without
        // a ConcurrentModificationException.
        for (Map.Entry<TaskCompletionSource<?>, TaskCall<?>> entry : new ArrayList<>(pending.entrySet())) {
            pending.remove(entry.getKey());
            callCount++;
            try {
                entry.getValue().remoteCall.accept(client, entry.getKey());
            } catch (Exception e) {
                // A call that throws fails only its own source, and the rest of the queue still
                // runs.
                entry.getKey().trySetException(e);
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        for (TaskCompletionSource<?> source : new ArrayList<>(pending.keySet())) {
            pending.remove(source);
            source.trySetException(new ApiException(new Status(result, null)));
        }
    }
}
