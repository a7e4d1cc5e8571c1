/*
 * Hands out one binder per application context. getInstance replaces the cached instance whenever
 * it was made for a different application context. Callers then bind and unbind ServiceConnections
 * under a ConnectionKey.
 */
package app.connection;

import android.content.Context;
import android.content.ServiceConnection;

/**
 * Binds service connections by key; one ConnectionManager per application (a new application, as
 * each Robolectric test makes, gets a new one).
 */
public abstract class ConnectionBase {
    private static ConnectionManager instance;

    public static synchronized ConnectionBase getInstance(Context context) {
        // This compares references, so it depends on the application context being the same object
        // for the whole life of the app.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ConnectionManager(context);
        }
        return instance;
    }

    public abstract boolean bind(ConnectionKey connectionKey, ServiceConnection connection, String clientName);

    public abstract void unbind(ConnectionKey connectionKey, ServiceConnection connection);
}
