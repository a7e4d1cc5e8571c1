/*
 * Single-method callback that receives a Bundle hint once a connection succeeds.
 */
package app.report;

import android.os.Bundle;

/**
 * Told when a client has connected.
 */
public interface ConnectionCallbacks {
    void onConnected(Bundle connectionHint);
}
