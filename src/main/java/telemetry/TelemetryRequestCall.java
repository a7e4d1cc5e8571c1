/*
 * Performs one telemetry send over the connected service's binder. accept fetches the proxy from
 * the TelemetryServiceClient, writes the payload into a parcel and transacts it, then completes
 * the given TaskCompletionSource. Both arguments are cast, so they must be of those two types.
 */
package telemetry;

import app.connection.TelemetryPayload;

import android.os.Parcel;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.report.RemoteCall;

public final class TelemetryRequestCall implements RemoteCall {
    public final TelemetryPayload request;

    @Override
    public final void accept(Object client, Object source) {
        try {
            TelemetryPayload payload = request;
            TelemetryServiceProxy telemetryServiceProxy = (TelemetryServiceProxy) ((TelemetryServiceClient) client).getService();
            Parcel obtain = Parcel.obtain();
            obtain.writeInterfaceToken(telemetryServiceProxy.descriptor);
            // A leading 0 or 1 tells the receiving side whether a payload follows, so a null
            // payload is sent as the flag alone.
            if (payload == null) {
                obtain.writeInt(0);
            } else {
                obtain.writeInt(1);
                payload.writeToParcel(obtain, 0);
            }
            try {
                // No reply parcel is passed, so nothing comes back to read.
                telemetryServiceProxy.remote.transact(1, obtain, null, 1);
            } finally {
                // Recycled in finally, so the pooled parcel goes back even when transact throws.
                obtain.recycle();
            }
            ((TaskCompletionSource) source).setResult(null);
        } catch (Throwable thrown) {
            // On failure the source is left incomplete, and the exception propagates with its
            // original type.
            throw sneakyThrow(thrown);
        }
    }

    public TelemetryRequestCall(TelemetryPayload payload) {
        request = payload;
    }

    // Rethrows checked exceptions (such as from transact) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so any Throwable, checked or not, is rethrown as it
        // is; the method never returns normally.
        throw (T) thrown;
    }
}
