/*
 * Runs on the handler that receives the delayed unbind. It holds the lock on the manager's
 * connection map, which ConnectionState's callbacks also lock, so the two do not interleave.
 */
package app.connection;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 (obj: the key): the delayed unbind. It unbinds and forgets the key's state if no
 * connection has been bound to it since.
 */
public final class ConnectionHandlerCallback implements Handler.Callback {
    public final ConnectionManager manager;

    public ConnectionHandlerCallback(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 0) {
            // Returning false for other codes lets the Handler's own handleMessage deal with them.
            return false;
        }
        synchronized (manager.connections) {
            ConnectionKey key = (ConnectionKey) msg.obj;
            ConnectionState state = manager.connections.get(key);
            if (state != null && state.connections.isEmpty()) {
                // An entry whose bind failed was never bound, so it is only removed from the map,
                // with no unbindService call.
                if (state.bound) {
                    manager.context.unbindService(state);
                    state.bound = false;
                    state.status = 2;
                }
                manager.connections.remove(key);
            }
        }
        return true;
    }
}
