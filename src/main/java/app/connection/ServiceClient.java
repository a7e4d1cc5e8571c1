/*
 * Fits BaseClient to the ClientBuilder signature. The constructor takes the arguments that
 * buildClient receives and passes the context, service id and connection callbacks straight
 * through. It wraps the failure listener so that it can act as BaseClient's failure callback.
 */
package app.connection;

import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import app.report.ConnectionCallbacks;
import app.report.ConnectionFailedListener;

/**
 * A BaseClient built for an API: its failure listener is wrapped in a ConnectionCallbackForwarder.
 */
public abstract class ServiceClient extends BaseClient<IInterface> {
    protected ServiceClient(Context context, Looper looper, int serviceId, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        super(context, serviceId, connectionCallbacks, new ConnectionCallbackForwarder(connectionFailedListener));
    }
}
