/*
 * Single-method callback that receives the ConnectionResult of a failed connection.
 */
package app.report;

import com.google.android.gms.common.ConnectionResult;

/**
 * Told when a client could not connect.
 */
public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
}
