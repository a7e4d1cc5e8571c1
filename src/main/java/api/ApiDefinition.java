/*
 * Describes an API as a name, the builder that makes its client, and a key for that client type.
 * The generic constructor ties the builder and the key to the same client type C, although the
 * fields keep only wildcards.
 */
package api;

import android.content.Context;
import android.os.Looper;

import app.connection.ClientSettings;
import app.report.ConnectionCallbacks;
import app.report.ConnectionFailedListener;

/**
 * An API: its name and the builder of its client.
 */
public final class ApiDefinition<O> {
    public final String name;
    public final ClientBuilder<?, O> builder;
    public final ClientKey<?> clientKey;

    public <C extends ApiSpec.Client> ApiDefinition(String name, ClientBuilder<C, O> builder, ClientKey<C> clientKey) {
        this.name = name;
        this.builder = builder;
        this.clientKey = clientKey;
    }

    /**
     * It has no fields and does not override equals, so two keys are equal only when they are the
     * same instance.
     */
    public static final class ClientKey<C extends ApiSpec.Client> {
    }

    public abstract static class ClientBuilder<C extends ApiSpec.Client, O> {
        public abstract C buildClient(Context context, Looper looper, ClientSettings settings, O options, ConnectionCallbacks callbacks, ConnectionFailedListener listener);
    }
}
