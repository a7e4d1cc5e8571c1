/*
 * Looks up the Play services package through PackageManager and turns what it finds into a
 * ConnectionResult code.
 */
package common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;

/**
 * Checks that Play services is installed, enabled and at least the given version.
 */
public class AvailabilityChecker {

    /** Returns a ConnectionResult code: SUCCESS, SERVICE_MISSING, SERVICE_VERSION_UPDATE_REQUIRED or SERVICE_DISABLED. */
    public int checkAvailability(Context context, int minVersion) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
        // The order of the checks decides the code: an install that is both too old and disabled
        // reports an update as required. For example, minVersion 200 against versionCode 150 gives
        // SERVICE_VERSION_UPDATE_REQUIRED.
        if (info.versionCode < minVersion) {
            return ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
        }
        return info.applicationInfo.enabled ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_DISABLED;
    }
}
