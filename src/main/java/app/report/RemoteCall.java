/*
 * Both arguments are plain Objects, so implementations cast them themselves.
 */
package app.report;

/**
 * One call on a connected client: accept(client, source) makes it and completes the source.
 */
public interface RemoteCall {
    void accept(Object client, Object source);
}
