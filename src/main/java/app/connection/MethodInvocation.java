/*
 * Records one finished call as eight values: method key, result and connection status codes, start
 * and end times, calling module and entry point, and service id. It writes them to a Parcel in a
 * fixed order, and createFromParcel reads them back in that same order through the constructor.
 */
package app.connection;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The telemetry record of one finished API call.
 */
public final class MethodInvocation implements Parcelable {
    public final int methodKey;
    public final int resultStatusCode;
    public final int connectionResultStatusCode;
    public final long startTimeMillis;
    public final long endTimeMillis;
    public final String callingModuleId;
    public final String callingEntryPoint;
    public final int serviceId;

    public MethodInvocation(int methodKey, int resultStatusCode, int connectionResultStatusCode, long startTimeMillis, long endTimeMillis, String callingModuleId, String callingEntryPoint, int serviceId) {
        this.methodKey = methodKey;
        this.resultStatusCode = resultStatusCode;
        this.connectionResultStatusCode = connectionResultStatusCode;
        this.startTimeMillis = startTimeMillis;
        this.endTimeMillis = endTimeMillis;
        this.callingModuleId = callingModuleId;
        this.callingEntryPoint = callingEntryPoint;
        this.serviceId = serviceId;
    }

    /**
     * The write order is the format: three ints, two longs, two strings, then serviceId. Changing
     * the order here and not in createFromParcel, or the other way round, misreads every field
     * after the change.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(methodKey);
        dest.writeInt(resultStatusCode);
        dest.writeInt(connectionResultStatusCode);
        dest.writeLong(startTimeMillis);
        dest.writeLong(endTimeMillis);
        // writeString accepts null, so a null module or entry point comes back as null.
        dest.writeString(callingModuleId);
        dest.writeString(callingEntryPoint);
        dest.writeInt(serviceId);
    }

    @Override
    public int describeContents() {
        // 0 because the record holds no file descriptors.
        return 0;
    }

    public static final Creator<MethodInvocation> CREATOR = new Creator<MethodInvocation>() {
        @Override
        public MethodInvocation createFromParcel(Parcel in) {
            // Java evaluates arguments from left to right, so these reads follow the constructor's
            // parameter order, which is also the write order.
            return new MethodInvocation(in.readInt(), in.readInt(), in.readInt(), in.readLong(), in.readLong(), in.readString(), in.readString(), in.readInt());
        }

        @Override
        public MethodInvocation[] newArray(int size) {
            return new MethodInvocation[size];
        }
    };
}
