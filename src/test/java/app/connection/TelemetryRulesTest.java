/*
 * Tests the rules that decide whether a finished API call is reported as telemetry. resolveConfig
 * weighs the TelemetryConfiguration on the BaseClient's ConnectionInfo together with the
 * ApiConnection's call count. report runs a TelemetryReporter, then idles the looper so the
 * manager's delayed send can happen. Payloads are captured by replacing the manager's
 * telemetryLogger. The shared root configuration is reset after each test so it cannot leak into
 * the next.
 */
package app.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.report.ApiConnection;
import app.report.ApiManager;
import app.report.TelemetryReporter;
import telemetry.TelemetryClient;

@RunWith(RobolectricTestRunner.class)
public class TelemetryRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ApiManager manager = ApiManager.getInstance(app);
    private final TelemetryClient client = new TelemetryClient(app, new TelemetryOptions(null));
    private final ApiConnection<TelemetryOptions> connection = new ApiConnection<>(manager, client);
    private final BaseClient<?> base = (BaseClient<?>) connection.client;
    private final List<TelemetryPayload> sent = new ArrayList<>();

    @Before
    public void setUp() {
        // Registering the connection under the client's key lets the reporter find it through the
        // manager.
        manager.connections.put(client.apiKey, connection);
        manager.telemetryLogger = payload -> {
            sent.add(payload);
            return Tasks.forResult(null);
        };
    }

    @After
    public void tearDown() {
        RootTelemetryHolder.getInstance().configuration = null;
    }

    /**
     * Only the enabled flag, allowlist, denylist and maximum call count vary here. The second flag
     * is always false.
     */
    private TelemetryConfiguration configure(boolean enabled, int[] allowlist, int[] denylist, int max) {
        base.connectionInfo = new ConnectionInfo(new TelemetryConfiguration(enabled, false, allowlist, denylist, max));
        return base.connectionInfo.telemetryConfiguration;
    }

    private void report(int requestId, Task<Void> task) {
        new TelemetryReporter<Void>(manager, requestId, client.apiKey, 0).onComplete(task);
        // Five seconds of looper time let any delayed send run before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void allowlistDecidesAloneElseTheDenylistFilters() {
        // When an allowlist exists it alone decides. Method 5 is reported even though it is also
        // denylisted, and method 6 is not.
        configure(true, new int[]{5}, new int[]{5}, 100);
        assertNotNull(TelemetryReporter.resolveConfig(connection, base, 5));
        assertNull(TelemetryReporter.resolveConfig(connection, base, 6));

        // With no allowlist, the denylist filters. A disabled configuration drops everything.
        configure(true, null, new int[]{6}, 100);
        assertNotNull(TelemetryReporter.resolveConfig(connection, base, 5));
        assertNull(TelemetryReporter.resolveConfig(connection, base, 6));

        configure(false, null, null, 100);
        assertNull(TelemetryReporter.resolveConfig(connection, base, 5));
    }

    @Test
    public void invocationLimitIsStrict() {
        configure(true, null, null, 2);
        // The limit is strict: with a maximum of 2, a count of 1 passes and a count of 2 is
        // refused.
        connection.callCount = 1;
        assertNotNull(TelemetryReporter.resolveConfig(connection, base, 5));
        connection.callCount = 2;
        assertNull(TelemetryReporter.resolveConfig(connection, base, 5));
    }

    @Test
    public void recordsEachOutcomeAndDropsWhatTheConfigurationsExclude() {
        report(1, Tasks.forResult(null));
        report(2, Tasks.forCanceled());
        report(3, Tasks.forException(new IllegalStateException()));
        assertEquals(3, sent.size());
        // Each row holds method key, result status and connection result. Success gives 0 and 0,
        // cancellation gives 100 and -1, and an exception gives 101 and -1.
        int[][] codes = {{1, 0, 0}, {2, 100, -1}, {3, 101, -1}};
        for (int i = 0; i < 3; i++) {
            MethodInvocation invocation = sent.get(i).invocations.get(0);
            assertEquals(codes[i][0], invocation.methodKey);
            assertEquals(codes[i][1], invocation.resultStatusCode);
            assertEquals(codes[i][2], invocation.connectionResultStatusCode);
        }

        // Method 4 is dropped by the client denylist. Method 5 is dropped once the root
        // configuration is built with its second argument false, so the count stays at three.
        RootTelemetryHolder.getInstance().configuration = new RootTelemetryConfiguration(1, true, true, 5000, 100);
        configure(true, null, new int[]{4}, 100);
        report(4, Tasks.forResult(null));
        RootTelemetryHolder.getInstance().configuration = new RootTelemetryConfiguration(1, false, true, 5000, 100);
        report(5, Tasks.forResult(null));
        assertEquals(3, sent.size());
    }
}
