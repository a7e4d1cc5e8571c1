/*
 * Binds to the remote telemetry service and adapts its binder for TelemetryRequestCall. The base
 * ServiceClient uses the start action and the descriptor to find and connect to the service, sends
 * the extras bundle with the request and passes the returned binder to createServiceInterface. The
 * stored options supply the API name carried in those extras.
 */
package telemetry;

import app.connection.ClientSettings;
import app.connection.ServiceClient;
import app.connection.TelemetryOptions;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import java.util.Objects;

import binder.TelemetryFeatures;

import com.google.android.gms.common.Feature;

import app.report.ConnectionCallbacks;
import app.report.ConnectionFailedListener;

public final class TelemetryServiceClient extends ServiceClient {
    public final TelemetryOptions options;

    @Override
    public final Bundle getServiceRequestExtras() {
        TelemetryOptions telemetryOptions = options;
        // Null options throw here, so a client built without options fails as soon as the extras
        // are requested.
        Objects.requireNonNull(telemetryOptions);
        Bundle bundle = new Bundle();
        String apiName = telemetryOptions.apiName;
        // Without a name the bundle stays empty rather than holding a null entry.
        if (apiName != null) {
            bundle.putString("api", apiName);
        }
        return bundle;
    }

    @Override
    public final int getMinApkVersion() {
        return 203390000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        if (binder == null) {
            // A null binder yields no interface rather than a proxy around nothing.
            return null;
        }
        // queryLocalInterface returns a local object only when the service lives in this process;
        // otherwise the binder is wrapped in a new proxy. This string must match
        // getServiceDescriptor.
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return queryLocalInterface instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) queryLocalInterface : new TelemetryServiceProxy(binder);
    }

    @Override
    public final Feature[] getApiFeatures() {
        return TelemetryFeatures.ALL;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings clientSettings, TelemetryOptions telemetryOptions, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
        options = telemetryOptions;
    }
}
