/*
 * Parcels a version and a list of MethodInvocation records. The list is written with
 * writeTypedList and read back by createTypedArrayList using MethodInvocation's CREATOR, so
 * MethodInvocation defines the layout of each record.
 */
package app.connection;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A batch of method invocations logged under one configuration version; what TelemetryRequestCall
 * sends.
 */
public final class TelemetryPayload implements Parcelable {
    public final int version;
    public final List<MethodInvocation> invocations;

    public TelemetryPayload(int version, List<MethodInvocation> invocations) {
        this.version = version;
        this.invocations = invocations;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(version);
        // writeTypedList writes the size and then each element. A null list is written as -1 and
        // comes back as null.
        dest.writeTypedList(invocations);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TelemetryPayload> CREATOR = new Creator<TelemetryPayload>() {
        @Override
        public TelemetryPayload createFromParcel(Parcel in) {
            // The version is read before the list, which matches the write order.
            return new TelemetryPayload(in.readInt(), in.createTypedArrayList(MethodInvocation.CREATOR));
        }

        @Override
        public TelemetryPayload[] newArray(int size) {
            return new TelemetryPayload[size];
        }
    };
}
