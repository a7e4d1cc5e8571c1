/*
 * Tests ConnectionManager's binding rules under Robolectric. Connections with equal keys share one
 * real service binding, callbacks arrive on the main looper, and the real unbind happens only
 * after a delay once the last connection leaves. Tests advance the main looper by hand through
 * idle, so every timing asserted here follows that clock.
 */
package app.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class ConnectionManagerTest {
    /**
     * Records the binder it was handed. Tests use it to check which service a connection received
     * and whether it was later disconnected.
     */
    static final class Recorder implements ServiceConnection {
        IBinder binder;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            binder = null;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);
    private final ConnectionKey key = new ConnectionKey("test.action.START", "com.google.android.gms");
    private final Binder service = new Binder();
    private ConnectionManager manager;

    @Before
    public void setUp() {
        // Registers the fake service for the intent the key builds, so any bind for this key
        // resolves to the shared Binder.
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(key.toIntent(), new ComponentName("com.google.android.gms", "Service"), service);
        manager = new ConnectionManager(app);
    }

    private void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void sharesOneBindingPerKey() {
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        assertTrue(manager.bind(key, first, "a"));
        assertTrue(manager.bind(new ConnectionKey("test.action.START", "com.google.android.gms"), second, "b"));
        idle(0);
        assertSame(service, first.binder);
        assertSame(service, second.binder);

        Recorder late = new Recorder();
        // A connection that joins after the service has connected gets the binder at once, without
        // idling. Only one bound connection still exists.
        manager.bind(key, late, "c");
        assertSame(service, late.binder);
        assertEquals(1, shadowApp.getBoundServiceConnections().size());
        // Binding the same connection object twice for one key throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> manager.bind(key, first, "a"));
    }

    @Test
    public void delayedUnbindIsCancelledByANewBind() {
        Recorder first = new Recorder();
        manager.bind(key, first, "a");
        idle(0);
        manager.unbind(key, first);
        idle(4);
        // The pending unbind is a handler message with what 0 and the key as its object. A new
        // bind removes that message, so nothing is unbound even ten seconds later.
        assertTrue(manager.handler.hasMessages(0, key));
        manager.bind(key, new Recorder(), "b");
        assertFalse(manager.handler.hasMessages(0, key));
        idle(10);
        assertTrue(shadowApp.getUnboundServiceConnections().isEmpty());
    }

    @Test
    public void unbindsFiveSecondsAfterTheLastConnectionLeaves() {
        Recorder first = new Recorder();
        manager.bind(key, first, "a");
        idle(0);
        manager.unbind(key, first);
        // At four seconds the binding is still held. The fifth second triggers the unbind and
        // empties the connections map.
        idle(4);
        assertTrue(shadowApp.getUnboundServiceConnections().isEmpty());
        idle(1);
        assertEquals(1, shadowApp.getUnboundServiceConnections().size());
        assertTrue(manager.connections.isEmpty());
    }
}
