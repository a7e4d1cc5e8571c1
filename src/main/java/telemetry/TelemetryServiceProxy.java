/*
 * asBinder hands back the very IBinder given to the constructor, and descriptor holds the name of
 * the remote telemetry service interface.
 */
package telemetry;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The client telemetry service seen through its remote binder.
 */
public final class TelemetryServiceProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor = "com.google.android.gms.common.internal.service.IClientTelemetryService";

    public TelemetryServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
