/*
 * Checks that ConnectionCallbackForwarder passes every connection failure straight to the wrapped
 * listener, in order and as the same object.
 */
package app.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ConnectionCallbackForwarderTest {
    @Test
    public void handsEachFailureOnUnchanged() {
        List<ConnectionResult> received = new ArrayList<>();
        ConnectionCallbackForwarder forwarder = new ConnectionCallbackForwarder(received::add);
        ConnectionResult missing = new ConnectionResult(ConnectionResult.SERVICE_MISSING);
        ConnectionResult network = new ConnectionResult(ConnectionResult.NETWORK_ERROR);
        forwarder.onConnectionFailed(missing);
        forwarder.onConnectionFailed(network);
        assertEquals(2, received.size());
        // assertSame rather than assertEquals is what proves no new ConnectionResult was built on
        // the way.
        assertSame(missing, received.get(0));
        assertSame(network, received.get(1));
    }
}
