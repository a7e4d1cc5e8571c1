/*
 * Follows a telemetry payload from TelemetryClient through a real binding to a fake
 * ClientTelemetryServiceBinder, which keeps what it receives. The service is registered for the
 * telemetry action so binding succeeds, or the action is declared unbindable to force a failure.
 * Each test idles the main looper so binding and delivery can finish. The last test shows a failed
 * task passing through TelemetryReporter to ApiManager, which sends it only after a delay.
 */
package app.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.service.ClientTelemetryServiceBinder;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.report.ApiManager;
import app.report.TelemetryReporter;
import telemetry.TelemetryClient;

@RunWith(RobolectricTestRunner.class)
public class TelemetryTest {
    private static final String ACTION = "com.google.android.gms.common.telemetry.service.START";
    private final Application app = RuntimeEnvironment.getApplication();
    private final ClientTelemetryServiceBinder service = new ClientTelemetryServiceBinder();

    @After
    public void tearDown() {
        RootTelemetryHolder.getInstance().configuration = null;
    }

    private void installService() {
        // The intent must carry both the action and the package, as the client's own bind does, or
        // the fake service is not matched.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(ACTION).setPackage("com.google.android.gms"), new ComponentName("com.google.android.gms", "TelemetryService"), service);
    }

    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void sendTelemetryDataDeliversThePayloadOverTheBinder() {
        installService();
        // The assertions later read back method key 4, end time 20 and entry point "entry", plus
        // payload version 3.
        MethodInvocation invocation = new MethodInvocation(4, 0, 0, 10L, 20L, null, "entry", 270);
        Task<Void> task = new TelemetryClient(app, new TelemetryOptions("api")).sendTelemetryData(new TelemetryPayload(3, Collections.singletonList(invocation)));
        idle(0);
        assertTrue(task.isSuccessful());
        // The connection handed to bindService is a ConnectionState, so the client binds through
        // that type.
        assertTrue(shadowOf(app).getBoundServiceConnections().get(0) instanceof ConnectionState);
        assertEquals(1, service.received.size());
        TelemetryPayload received = service.received.get(0);
        assertEquals(3, received.version);
        assertEquals(4, received.invocations.get(0).methodKey);
        assertEquals(20L, received.invocations.get(0).endTimeMillis);
        assertEquals("entry", received.invocations.get(0).callingEntryPoint);
    }

    @Test
    public void sendTelemetryDataFailsWhenTheServiceCannotBeBound() {
        // Because the action cannot be bound, the task fails with an ApiException whose status
        // carries SERVICE_MISSING.
        shadowOf(app).declareActionUnbindable(ACTION);
        Task<Void> task = new TelemetryClient(app, new TelemetryOptions(null)).sendTelemetryData(new TelemetryPayload(0, new ArrayList<>()));
        idle(0);
        ApiException failure = (ApiException) task.getException();
        assertEquals(ConnectionResult.SERVICE_MISSING, failure.getStatus().getConnectionResult().getErrorCode());
    }

    @Test
    public void reporterPostsTheFinishedTaskForTheManagerToSend() {
        installService();
        TelemetryClient client = new TelemetryClient(app, new TelemetryOptions(null));
        // This first send binds the service and delivers one empty payload, so the later count
        // starts at one.
        client.sendTelemetryData(new TelemetryPayload(0, new ArrayList<>()));
        idle(0);
        Status status = new Status(new ConnectionResult(ConnectionResult.NETWORK_ERROR), "offline", 13);
        // The reported task fails with status code 13 and a NETWORK_ERROR connection result, under
        // method key 7.
        new TelemetryReporter<Void>(ApiManager.getInstance(app), 7, client.apiKey, 0).onComplete(Tasks.forException(new ApiException(status)));
        // Nothing new has been sent after four seconds. The report arrives during the fifth.
        idle(4);
        assertEquals(1, service.received.size());
        idle(1);
        assertEquals(2, service.received.size());
        MethodInvocation sent = service.received.get(1).invocations.get(0);
        assertEquals(7, sent.methodKey);
        assertEquals(13, sent.resultStatusCode);
        assertEquals(ConnectionResult.NETWORK_ERROR, sent.connectionResultStatusCode);
        // Besides the status codes, the assertions pin serviceId 270 and a zero start time on the
        // sent invocation.
        assertEquals(270, sent.serviceId);
        assertEquals(0L, sent.startTimeMillis);
    }
}
