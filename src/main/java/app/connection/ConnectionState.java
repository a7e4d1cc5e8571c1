/*
 * Shares one bindService call among every ServiceConnection stored for a key. connect sets status
 * 3 and binds with BIND_AUTO_CREATE, dropping back to 2 if the bind is refused. When the service
 * connects or disconnects, the state records the component and binder and forwards the event to
 * each stored connection while holding the manager's map lock. Only after that does it set status
 * 1 or 2.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.HashMap;

/**
 * The one real binding of a key: binds through the context and hands the connected service to every
 * connection of the key. Status 1 connected, 2 disconnected, 3 connecting.
 */
public final class ConnectionState implements ServiceConnection {
    public final ConnectionManager manager;
    public final ConnectionKey key;
    public final HashMap<ServiceConnection, ServiceConnection> connections = new HashMap<>();
    public int status = 2;
    public boolean bound;
    public ComponentName component;
    /**
     * Null until the first connect and again after each disconnect.
     */
    public IBinder binder;

    public ConnectionState(ConnectionManager manager, ConnectionKey key) {
        this.manager = manager;
        this.key = key;
    }

    public void connect(String clientName) {
        status = 3;
        bound = manager.context.bindService(key.toIntent(), this, Context.BIND_AUTO_CREATE);
        if (!bound) {
            status = 2;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        synchronized (manager.connections) {
            component = name;
            binder = service;
            for (ServiceConnection connection : connections.values()) {
                connection.onServiceConnected(name, service);
            }
            // Status becomes 1 only after every connection has been called, so code that reads it
            // under the same lock never sees 1 while a listener call is still pending.
            status = 1;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (manager.connections) {
            component = name;
            binder = null;
            for (ServiceConnection connection : connections.values()) {
                connection.onServiceDisconnected(name);
            }
            // After a disconnect, component still holds the last name while binder is null.
            status = 2;
        }
    }
}
