package app.connection;

/**
 * The settings an API client is built with.
 */
public final class ClientSettings {
}
