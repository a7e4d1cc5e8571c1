/*
 * Identifies a bind target by action and package. Value equality lets equal keys find the same
 * entry in the manager's connection map, and toIntent builds the explicit intent that bindService
 * is given.
 */
package app.connection;

import android.content.Intent;

import java.util.Objects;

/**
 * The service a connection binds to: an intent action in a package.
 */
public final class ConnectionKey {
    public final String action;
    public final String packageName;

    public ConnectionKey(String action, String packageName) {
        this.action = action;
        this.packageName = packageName;
    }

    public Intent toIntent() {
        return new Intent(action).setPackage(packageName);
    }

    @Override
    public boolean equals(Object o) {
        // equals dereferences this key's fields, so it needs a non-null action and package on the
        // receiver.
        return o instanceof ConnectionKey && action.equals(((ConnectionKey) o).action) && packageName.equals(((ConnectionKey) o).packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(action, packageName);
    }
}
