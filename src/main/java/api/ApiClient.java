/*
 * Bundles one API's definition and options for callers. The constructor derives an ApiKey from
 * that pair and takes the process's ApiManager. submit creates a TaskCompletionSource and hands
 * this client, the call and the source to the manager, so the returned task finishes only when the
 * manager completes the source.
 */
package api;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.report.ApiKey;
import app.report.ApiManager;
import app.report.TaskCall;

/**
 * The public face of one API: submits calls to the ApiManager, which runs them on the API's
 * connected client.
 */
public abstract class ApiClient<O> {
    public final ApiDefinition<O> api;
    public final O options;
    public final ApiKey<O> apiKey;
    public final ApiManager manager;

    protected ApiClient(Context context, ApiDefinition<O> api, O options, Settings settings) {
        this.api = api;
        this.options = options;
        this.apiKey = new ApiKey<>(api, options);
        this.manager = ApiManager.getInstance(context);
    }

    /** Runs the call's RemoteCall once the client is connected; the task completes with the call. */
    public final <R> Task<R> submit(int method, TaskCall<R> call) {
        // The task stays pending until the manager sets a result or an exception on this source.
        TaskCompletionSource<R> source = new TaskCompletionSource<>();
        manager.execute(this, call, source);
        return source.getTask();
    }

    public static final class Settings {
        public static final Settings DEFAULT = new Settings();
    }
}
