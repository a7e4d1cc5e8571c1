/*
 * Keeps one ConnectionState per ConnectionKey, shared by every ServiceConnection bound under that
 * key. All map access is synchronised on the map itself. bind creates or reuses the state and
 * cancels any pending delayed unbind for the key. unbind queues message 0 on a main-looper
 * handler, whose ConnectionHandlerCallback receives this manager. The constructor fixes
 * bindDelayMs at 5000 ms and retryDelayMs at 300000 ms.
 */
package app.connection;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;

import java.util.HashMap;

import javax.annotation.concurrent.GuardedBy;

import handler.CallbackHandler;
import settings.ConnectionSettings;

public final class ConnectionManager extends ConnectionBase {
  public final Context context;
  public final long retryDelayMs;
  public final long bindDelayMs;

  @GuardedBy("connectionStatus")
  public final HashMap<ConnectionKey, ConnectionState> connections = new HashMap<>();

  public final ConnectionSettings settings;

  public final Handler handler;

  @Override
  public final boolean bind(ConnectionKey connectionKey, ServiceConnection connection, String clientName) {
    boolean bound;
    // Lookup, registration and the bound read all happen under one lock, so concurrent bind and
    // unbind calls for a key see a single state.
    synchronized (this.connections) {
      ConnectionState state = this.connections.get(connectionKey);
      if (state == null) {
        // A new state gets its first connection before connect runs. It is published in the map
        // only afterwards.
        state = new ConnectionState(this, connectionKey);
        state.connections.put(connection, connection);
        state.connect(clientName);
        this.connections.put(connectionKey, state);
      } else {
        // Drops a queued unbind (message 0 with this key), so a rebind within bindDelayMs keeps
        // the existing state alive.
        this.handler.removeMessages(0, connectionKey);
        // Each ServiceConnection may be registered once per key; a second bind of the same one
        // throws.
        if (state.connections.containsKey(connection)) {
          String valueOf = String.valueOf(connectionKey);
          throw new IllegalStateException(new StringBuilder(valueOf.length() + 81).append("Trying to bind a GmsServiceConnection that was already connected before.  config=").append(valueOf).toString());
        }
        state.connections.put(connection, connection);
        // Status 1 hands the stored component and binder to the new connection at once. Status 2
        // calls connect again. Any other status leaves the connection registered to wait.
        int status = state.status;
        if (status != 1) {
          if (status == 2) {
            state.connect(clientName);
          }
        } else {
          connection.onServiceConnected(state.component, state.binder);
        }
      }
      bound = state.bound;
    }
    return bound;
  }

  /** The last connection of a key leaving queues the key's unbind (message 0) after bindDelayMs. */
  @Override
  public final void unbind(ConnectionKey connectionKey, ServiceConnection connection) {
    synchronized (this.connections) {
      ConnectionState state = this.connections.get(connectionKey);
      // An unknown key, or a connection that is not registered under the key, changes nothing.
      if (state != null && state.connections.remove(connection) != null && state.connections.isEmpty()) {
        this.handler.sendMessageDelayed(this.handler.obtainMessage(0, connectionKey), this.bindDelayMs);
      }
    }
  }

  public ConnectionManager(Context context) {
    // Keeps the application context rather than the caller's context.
    this.context = context.getApplicationContext();
    this.handler = new CallbackHandler(context.getMainLooper(), new ConnectionHandlerCallback(this));
    settings = ConnectionSettings.getInstance();
    bindDelayMs = 5000L;
    retryDelayMs = 300000L;
  }
}
