/*
 * Tracks one service binding through a three-state status. connect moves a disconnected client to
 * connecting and asks the shared ConnectionBase to bind the key for the start action in the Play
 * services package. The ServiceConnection then builds the service interface, marks the client
 * connected and reports onConnected; on disconnect it clears the service. A bind that fails is
 * undone at once and reported as SERVICE_MISSING to the failure callback.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;

import api.ApiSpec;
import app.report.ConnectionCallbacks;

/**
 * A client of one Play services service: binds to getStartServiceAction() in Play services through
 * the ConnectionManager, turns the binder into the service with createServiceInterface and hands it
 * out by getService().
 */
public abstract class BaseClient<T extends IInterface> implements ApiSpec.Client {

    public interface ConnectionFailedCallback {
        void onConnectionFailed(ConnectionResult result);
    }

    public final Context context;
    public final int serviceId;
    public ConnectionInfo connectionInfo;
    private final ConnectionCallbacks callbacks;
    private final ConnectionFailedCallback failedCallback;
    private T service;
    // 1 disconnected, 2 connecting, 3 connected
    private int status = 1;

    /**
     * This is the connection registered under the key, and the client learns of the binding only
     * through these two callbacks.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The service is set before status becomes 3, so on this thread a caller that sees
            // isConnected true also gets a non-null service from getService.
            service = createServiceInterface(binder);
            status = 3;
            // onConnected always receives a null Bundle, so no connection hint is passed on.
            callbacks.onConnected(null);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // A disconnect returns the client to status 1 without calling any callback, so a later
            // connect binds again.
            service = null;
            status = 1;
        }
    };

    protected BaseClient(Context context, int serviceId, ConnectionCallbacks callbacks, ConnectionFailedCallback failedCallback) {
        this.context = context;
        this.serviceId = serviceId;
        this.callbacks = callbacks;
        this.failedCallback = failedCallback;
    }

    public abstract T createServiceInterface(IBinder binder);

    public abstract String getStartServiceAction();

    public abstract String getServiceDescriptor();

    public abstract int getMinApkVersion();

    public abstract Feature[] getApiFeatures();

    public abstract Bundle getServiceRequestExtras();

    @Override
    public boolean requiresAvailabilityCheck() {
        return true;
    }

    @Override
    public int getMinVersion() {
        return getMinApkVersion();
    }

    public boolean isConnecting() {
        return status == 2;
    }

    @Override
    public boolean isConnected() {
        return status == 3;
    }

    public T getService() {
        return service;
    }

    @Override
    public void connect() {
        // Only a disconnected client binds. Repeat calls while connecting or connected return at
        // once, so each client has at most one bind in flight.
        if (status != 1) {
            return;
        }
        status = 2;
        ConnectionBase manager = ConnectionBase.getInstance(context);
        ConnectionKey key = new ConnectionKey(getStartServiceAction(), "com.google.android.gms");
        // The client name is the concrete subclass's class name, not BaseClient.
        if (!manager.bind(key, connection, getClass().getName())) {
            // After a failed bind the connection is unbound and status goes back to 1, so a later
            // connect can try the bind again.
            manager.unbind(key, connection);
            status = 1;
            failedCallback.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
        }
    }
}
