// Stand-in for the Play services telemetry service (the binder behind the action
// com.google.android.gms.common.telemetry.service.START, interface IClientTelemetryService), which
// no registry serves: it takes the one-way telemetry call (code 1) and keeps each payload received.
package com.google.android.gms.common.internal.service;

import android.os.Binder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import app.connection.TelemetryPayload;

public final class ClientTelemetryServiceBinder extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.common.internal.service.IClientTelemetryService";

    public final List<TelemetryPayload> received = new ArrayList<>();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        data.enforceInterface(DESCRIPTOR);
        received.add(data.readInt() == 0 ? null : TelemetryPayload.CREATOR.createFromParcel(data));
        return true;
    }
}
