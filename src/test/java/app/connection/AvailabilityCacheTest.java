/*
 * Checks that AvailabilityCache stores one availability result per minimum version. Robolectric's
 * package manager installs or removes a fake Play services package. Each test uses a client whose
 * required version is noted below, so call order matters: the first resolve fills the cache and
 * later resolves read from it.
 */
package app.connection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import common.AvailabilityChecker;
import telemetry.TelemetryServiceClient;

@RunWith(RobolectricTestRunner.class)
public class AvailabilityCacheTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AvailabilityCache cache = new AvailabilityCache(new AvailabilityChecker());
    // needs version 203390000
    private final TelemetryServiceClient client = new TelemetryServiceClient(context, Looper.getMainLooper(), new ClientSettings(), new TelemetryOptions(null), null, null);

    /**
     * Builds just enough of a PackageInfo for the availability check to see an enabled package
     * with the given version code. The applicationInfo must carry the package name and the enabled
     * flag.
     */
    private void installPlayServices(int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.enabled = true;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @Test
    public void resolvesOncePerMinimumVersion() {
        installPlayServices(203400000);
        assertEquals(ConnectionResult.SUCCESS, cache.resolveAvailability(context, client));
        // After removal, the same cache still answers SUCCESS, which proves the first result was
        // stored. A fresh cache checks again and finds the package missing.
        shadowOf(context.getPackageManager()).removePackage("com.google.android.gms");
        assertEquals(ConnectionResult.SUCCESS, cache.resolveAvailability(context, client));
        assertEquals(ConnectionResult.SERVICE_MISSING, new AvailabilityCache(new AvailabilityChecker()).resolveAvailability(context, client));
    }

    @Test
    public void onlyAHigherVersionCachedAsAvailableCoversTheClient() {
        installPlayServices(203000000);
        // A success stored under a lower version (100) does not cover the client. The real check
        // therefore runs and finds the installed 203000000 too old.
        cache.cache.put(100, 0);
        assertEquals(ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED, cache.resolveAvailability(context, client));

        AvailabilityCache inferring = new AvailabilityCache(new AvailabilityChecker());
        // A success stored under a higher version is taken to cover the client. The answer is
        // written back under the client's own version, which the last assertion reads.
        inferring.cache.put(210000000, 0);
        assertEquals(0, inferring.resolveAvailability(context, client));
        assertEquals(0, inferring.cache.get(203390000, -1));
    }
}
