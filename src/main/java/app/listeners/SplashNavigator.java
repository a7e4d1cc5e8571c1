/*
 * Chooses the screen that follows the splash activity and then closes the splash screen. It opens
 * MainActivity when both external storage read and write permissions are granted, and
 * BordingActivity otherwise.
 */
package app.listeners;

import android.content.pm.PackageManager;
import android.app.Activity;
import android.content.Intent;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

import com.dorraro.staw.activity.BordingActivity;
import com.dorraro.staw.activity.MainActivity;
import com.dorraro.staw.activity.SplashScreenActivity;

public final class SplashNavigator implements Runnable{

    public SplashNavigator(SplashScreenActivity activity) {
        this.activity = activity;
    }

    public final SplashScreenActivity activity;
    @Override
    public final void run() {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        boolean permissionsGranted = false;
        // If either permission is missing, permissionsGranted stays false.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                // Both checks must pass, so having only the write permission still leads to
                // BordingActivity.
                permissionsGranted = true;
            }
        }

        activity.startActivity(new Intent(activity, permissionsGranted ? MainActivity.class : BordingActivity.class));
        // Finishing removes the splash screen from the back stack, so pressing back on the next
        // screen does not return to it.
        activity.finish();
    }
}
