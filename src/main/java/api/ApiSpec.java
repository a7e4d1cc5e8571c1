/*
 * Declares what the manager needs from a client: whether an availability check with a minimum
 * version applies, the connected state, and a connect call that may be repeated.
 */
package api;

/**
 * What an API's client offers the manager and the availability check.
 */
public final class ApiSpec {

    public interface Client {
        boolean requiresAvailabilityCheck();

        int getMinVersion();

        boolean isConnected();

        /** Starts connecting; does nothing while connecting or connected. */
        void connect();
    }
}
