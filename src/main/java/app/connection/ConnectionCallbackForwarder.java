/*
 * Adapts a ConnectionFailedListener to BaseClient's failure callback by handing each
 * ConnectionResult unchanged to the listener given at construction.
 */
package app.connection;

import com.google.android.gms.common.ConnectionResult;
import app.report.ConnectionFailedListener;

public final class ConnectionCallbackForwarder implements BaseClient.ConnectionFailedCallback {

    public final ConnectionFailedListener delegate;

    public ConnectionCallbackForwarder(ConnectionFailedListener listener){
        this.delegate = listener;
    }
    
    @Override
    public final void onConnectionFailed(ConnectionResult result){

        this.delegate.onConnectionFailed(result);

    }

}
