/*
 * Eager singleton: getInstance always returns the one instance created when the class loads.
 */
package settings;

/**
 * Process-wide settings of service connections.
 */
public final class ConnectionSettings {
    private static final ConnectionSettings INSTANCE = new ConnectionSettings();

    public static ConnectionSettings getInstance() {
        return INSTANCE;
    }
}
