/*
 * Reports the outcome of a completed Task as a telemetry record. onComplete first checks the
 * manager's reporting gate and the global root configuration, then looks up the connection for the
 * stored key. A per-connection configuration, filtered by resolveConfig, can override the limits.
 * The task result is mapped to a status and error code, timing is added when enabled, and one
 * message is posted to the manager's handler.
 */
package app.report;

import android.os.Handler;

import api.ApiSpec;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.ConnectionResult;
import app.connection.BaseClient;
import app.connection.ConnectionInfo;
import app.connection.MethodInvocation;
import app.connection.RootTelemetryConfiguration;
import app.connection.RootTelemetryHolder;
import app.connection.TelemetryConfiguration;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.util.ArrayUtils;

import com.google.android.gms.common.api.Status;

public final class TelemetryReporter<T> implements OnCompleteListener<T> {

    public final ApiManager manager;

    public final int requestId;

    public final ApiKey<?> apiKey;

    public final long delayMillis;


    /**
     * Returns the connection's configuration only when method invocation is enabled, the request
     * id passes the filter and the connection's call count is below the limit; otherwise it
     * returns null, and onComplete then skips reporting.
     */
    public static TelemetryConfiguration resolveConfig(ApiConnection<?> manager, BaseClient<?> baseClient, int requestId) {
        ConnectionInfo telemetryConfiguration = baseClient.connectionInfo;
        if (telemetryConfiguration == null) {
            return null;
        }
        TelemetryConfiguration config = telemetryConfiguration.telemetryConfiguration;
        if (config != null) {
            if (config.methodInvocationEnabled) {
                int[] allowlist = config.allowlist;
                // A non-null allowlist takes precedence and the denylist is then ignored; for
                // example, allowlist {5, 7} with requestId 6 returns null even if the denylist is
                // empty.
                if (allowlist == null) {
                    int[] denylist = config.denylist;
                    if (denylist != null) {
                        if (ArrayUtils.contains(denylist, requestId)) {
                            return null;
                        }
                    }
                } else {
                    if (!ArrayUtils.contains(allowlist, requestId)) {
                        return null;
                    }
                }
                // The comparison is strict: with callCount 100 and a limit of 100 the config is
                // rejected.
                if (manager.callCount < config.maxMethodInvocations) {
                    return config;
                }
            }
        }
        return null;
    }

    public TelemetryReporter(ApiManager manager, int requestId, ApiKey apiKey, long delayMillis) {
        this.manager = manager;
        this.requestId = requestId;
        this.apiKey = apiKey;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void onComplete(Task<T> task) {
        int maxInvocations;
        int method;
        int errorCode;
        long startTime;
        // Each early return below means no telemetry is sent for this task.
        if (!this.manager.canReportTelemetry()) {
            return;
        }
        RootTelemetryConfiguration root = RootTelemetryHolder.getInstance().configuration;
        if (root != null) {
            if (!root.enabled) {
                return;
            }
        }
        ApiManager apiManager = this.manager;
        ApiKey<?> key = this.apiKey;
        ApiConnection<?> connection = apiManager.connections.get(key);
        if (connection == null) {
            return;
        }
        ApiSpec.Client client = connection.client;
        if (!(client instanceof BaseClient)) {
            return;
        }
        BaseClient<?> baseClient = (BaseClient<?>) client;
        long delay = this.delayMillis;
        int version;
        int batchPeriod;
        // A non-positive delayMillis turns timing off whatever the configuration says.
        boolean timingEnabled = delay > 0;
        int serviceId = baseClient.serviceId;
        if (root != null) {
            timingEnabled &= root.methodTimingEnabled;
            batchPeriod = root.batchPeriodMillis;
            maxInvocations = root.maxMethodInvocations;
            version = root.version;
            // Per-connection configuration overrides the root one when the client is not connecting
            if ((baseClient.connectionInfo != null) && !baseClient.isConnecting()) {
                TelemetryConfiguration config = resolveConfig(connection, baseClient, this.requestId);
                if (config == null) {
                    return;
                }
                timingEnabled = config.methodTimingEnabled && this.delayMillis > 0;
                maxInvocations = config.maxMethodInvocations;
            }
        } else {
            // Without a root configuration, the per-connection configuration is never consulted;
            // these fixed defaults apply and timing depends only on delayMillis.
            version = 0;
            batchPeriod = 5000;
            maxInvocations = 100;
        }
        ApiManager reportManager = this.manager;
        // Status mapping: success gives 0/0 and cancellation gives 100/-1. An ApiException gives
        // its status code and the connection result's error code, or -1 if there is no result. Any
        // other failure gives 101/-1.
        if (task.isSuccessful()) {
            method = 0;
            errorCode = 0;
        } else if (task.isCanceled()) {
            method = 100;
            errorCode = -1;
        } else {
            Exception exception = task.getException();
            if (exception instanceof ApiException) {
                Status status = ((ApiException) exception).getStatus();
                method = status.getStatusCode();
                ConnectionResult result = status.getConnectionResult();
                errorCode = result == null ? -1 : result.getErrorCode();
            } else {
                method = 101;
                errorCode = -1;
            }
        }
        long endTime;
        if (timingEnabled) {
            // The stored delayMillis value is reported as the start time and the current clock as
            // the end time; with timing off, both are 0.
            startTime = this.delayMillis;
            endTime = System.currentTimeMillis();
        } else {
            startTime = 0;
            endTime = 0;
        }
        MethodInvocation invocation = new MethodInvocation(this.requestId, method, errorCode, startTime, endTime, null, null, serviceId);
        Handler handler = reportManager.handler;
        // Posting to the handler moves the actual reporting onto the handler's thread, and the
        // message carries the invocation with the version, batch period and limit chosen above.
        handler.sendMessage(handler.obtainMessage(18, new TelemetryMessage(invocation, version, batchPeriod, maxInvocations)));
    }
}
